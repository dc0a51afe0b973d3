/*
 * Keeps each endpoint as a path without a host, so the server can be switched in one place.
 */
package com.welnevia.app.daoyou.constant;

/**
 * 接口地址：下面的常量是相对服务器地址的路径，PostUtil.post提交时拼上getHost()
 */
public class URL {

    /**
     * 服务器地址，取系统属性"daoyou.host"（以/结尾），默认本机8080端口（stubs/下的StubServer）
     */
    public static String getHost() {
        // The property is read on every call, so setting it at run time redirects later requests
        // without touching the constants. The default applies only while the property is unset.
        return System.getProperty("daoyou.host", "http://localhost:8080/");
    }

    //登录
    public static final String USER_LOGIN_URL = "user/login";
    //注册
    public static final String USER_REGISTER_URL = "user/register";
    //找回（修改）密码
    public static final String USER_FIND_PASSWORD_URL = "user/findPassword";
    //获取图片验证码
    public static final String GET_VALIDATE_CODE = "user/validateCode";
    //用户信息（vip状态）
    public static final String GET_USER_INFO = "user/info";
    //设置管理（练习限制）
    public static final String GET_SETTING_URL = "setting/get";
    //意见反馈
    public static final String ADD_FEEDBACK_URL = "feedback/add";
    //试题纠错
    public static final String ADD_EXAMFEEDBACK_URL = "feedback/addExam";
    //创建微信订单
    public static final String CREATE_WX_ORDER = "pay/createWxOrder";
}
