/*
 * Empty activity; MainActivity opens it when a LunboActivityEvent arrives.
 */
package com.lansanex.yiboapp.ui.vipcenter.preferent

import androidx.appcompat.app.AppCompatActivity

class PreferentialActivity : AppCompatActivity()
