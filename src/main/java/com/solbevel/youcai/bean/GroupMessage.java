package com.solbevel.youcai.bean;

/**
 * 与评论相同的字段
 */
public class GroupMessage extends Comment {
}
