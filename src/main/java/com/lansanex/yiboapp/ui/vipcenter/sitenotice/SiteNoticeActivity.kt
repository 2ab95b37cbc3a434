/*
 * Declares an empty activity that sets no content and reads no extras.
 */
package com.lansanex.yiboapp.ui.vipcenter.sitenotice

import androidx.appcompat.app.AppCompatActivity

class SiteNoticeActivity : AppCompatActivity()
