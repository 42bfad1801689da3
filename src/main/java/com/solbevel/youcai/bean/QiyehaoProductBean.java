package com.solbevel.youcai.bean;

/**
 * 与 BigDataArticleBean 相同的字段
 */
public class QiyehaoProductBean extends BigDataArticleBean {
}
