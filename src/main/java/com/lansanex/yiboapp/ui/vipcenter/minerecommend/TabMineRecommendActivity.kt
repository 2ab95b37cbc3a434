/*
 * Declares an empty activity with no content and no extras read.
 */
package com.lansanex.yiboapp.ui.vipcenter.minerecommend

import androidx.appcompat.app.AppCompatActivity

class TabMineRecommendActivity : AppCompatActivity()
