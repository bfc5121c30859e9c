package com.app.eyepatient.activity.Forums;

import com.app.eyepatient.activity.BaseActivity;

/**
 * The forum list, opened with "moduleID" ("150") and "from".
 */
public class ForumsActivity extends BaseActivity {
}
