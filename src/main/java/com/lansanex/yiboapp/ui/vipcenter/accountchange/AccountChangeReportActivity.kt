/*
 * Declares an empty activity that sets no content and reads no extras.
 */
package com.lansanex.yiboapp.ui.vipcenter.accountchange

import androidx.appcompat.app.AppCompatActivity

class AccountChangeReportActivity : AppCompatActivity()
