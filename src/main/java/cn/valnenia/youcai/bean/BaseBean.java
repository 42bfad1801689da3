package cn.valnenia.youcai.bean;

/**
 * Base of the beans a request can carry as its parameters (RequestJavaBean.addParams and
 * addEncryptMap); AESUtil sends such a bean as its JSON.
 */
public class BaseBean {
}
