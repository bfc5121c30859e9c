package com.app.eyepatient.activity;

/**
 * The tools list, opened with "from".
 */
public class ToolsActivity extends BaseActivity {
}
