/*
 * Declares an empty activity with no content and no extras read.
 */
package com.lansanex.yiboapp.ui.vipcenter.withdraw

import androidx.appcompat.app.AppCompatActivity

class WithdrawActivity : AppCompatActivity()
