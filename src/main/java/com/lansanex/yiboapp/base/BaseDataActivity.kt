/*
 * Builds each subclass screen in code as a vertical LinearLayout, with the title view on top and
 * the subclass layout below it. That layout comes from setContentViewRes() the first time
 * contentView is read in onCreate. initView runs only after initData has returned.
 */
package com.lansanex.yiboapp.base

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.lansanex.yiboapp.view.TopTitleView

/** Screen with a TopTitleView above the layout from setContentViewRes(). */
abstract class BaseDataActivity : AppCompatActivity() {
    val topView by lazy { TopTitleView(this) }
    val contentView: View by lazy { layoutInflater.inflate(setContentViewRes(), null) }

    abstract fun setContentViewRes(): Int
    abstract fun initData()
    abstract fun initView(savedInstanceState: Bundle?)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()
        val root = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        root.addView(topView)
        // Height 0 with weight 1 lets the content fill all height under the title; the XML root's
        // own layout params are lost because it was inflated without a parent.
        root.addView(contentView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        setContentView(root)
        initData()
        initView(savedInstanceState)
    }
}
