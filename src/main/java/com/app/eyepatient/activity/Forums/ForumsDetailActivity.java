package com.app.eyepatient.activity.Forums;

import com.app.eyepatient.activity.BaseActivity;

/**
 * One forum post, opened with "moduleID" (int) and "from".
 */
public class ForumsDetailActivity extends BaseActivity {
}
