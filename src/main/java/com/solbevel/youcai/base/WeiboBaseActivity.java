package com.solbevel.youcai.base;

/**
 * Base of the contacts / group (weibo) screens; they use BaseActivity's title bar, request
 * callbacks and subscription handling as they are.
 */
public abstract class WeiboBaseActivity extends BaseActivity {
}
