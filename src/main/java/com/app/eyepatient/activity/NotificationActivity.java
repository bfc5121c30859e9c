package com.app.eyepatient.activity;

/**
 * Opened by the notification item of the Home tab's options menu.
 */
public class NotificationActivity extends BaseActivity {
}
