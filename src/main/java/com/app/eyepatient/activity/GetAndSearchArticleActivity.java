package com.app.eyepatient.activity;

/**
 * The getAndSearchArticle list for "moduleID", "articleTypeId" and "title": SurveysListActivity, which takes the same extras.
 */
public class GetAndSearchArticleActivity extends SurveysListActivity {
}
