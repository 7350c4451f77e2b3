package com.velrevex.activity;

/**
 * 重新登录 (注销后), 与注册相同: 凭手机验证码登录。
 */
public class LoginActivity extends RegisterActivity {
}
