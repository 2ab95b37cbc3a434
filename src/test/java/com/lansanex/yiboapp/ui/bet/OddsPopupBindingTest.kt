/*
 * Robolectric tests of the bet screen's odds grid (OddsGridAdapter with OddsGridViewHolder),
 * ListPopupWindow and the generated view bindings. grid sets a two-column RecyclerView as the
 * activity's content and idles so the cells are bound; every adapter callback is recorded in calls
 * as "i,p,click". popup centres a 200x80 anchor button, builds two items and runs the given show
 * call before binding the popup's content view.
 */
package com.lansanex.yiboapp.ui.bet

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.Gravity
import android.widget.Button
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lansanex.yiboapp.R
import com.lansanex.yiboapp.databinding.ActivityBetBinding
import com.lansanex.yiboapp.databinding.ContainerBinding
import com.lansanex.yiboapp.databinding.ItemListPopupWindowBinding
import com.lansanex.yiboapp.databinding.ViewListPopupWindowBinding
import com.lansanex.yiboapp.entify.PeilvWebResult
import com.lansanex.yiboapp.enums.LotteryType
import com.lansanex.yiboapp.helper.ThemeHelper
import com.lansanex.yiboapp.widget.ListPopupWindow
import com.lansanex.yiboapp.widget.ListPopupWindowItem
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OddsPopupBindingTest {
    private val act = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val calls = mutableListOf<String>()
    private lateinit var anchor: Button

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun grid(normal: Boolean, vararg items: PeilvWebResult) = RecyclerView(act).apply {
        layoutManager = GridLayoutManager(act, 2)
        itemAnimator = null
        // The 3 passed here comes back as the first value of every callback, as in "3,0,false".
        adapter = OddsGridAdapter(items.toList(), 3, normal) { i, p, click -> calls += "$i,$p,$click" }
        act.setContentView(this)
        idle()
    }

    /**
     * Fails if no holder is bound at position p.
     */
    private fun RecyclerView.cell(p: Int) = (findViewHolderForAdapterPosition(p) as OddsGridViewHolder).binding

    private fun popup(show: ListPopupWindow.() -> Unit): Pair<ListPopupWindow, ViewListPopupWindowBinding> {
        anchor = Button(act)
        act.setContentView(FrameLayout(act).apply { addView(anchor, FrameLayout.LayoutParams(200, 80, Gravity.CENTER_VERTICAL)) })
        idle()
        // 新建 gets an icon resource and 删除 gets none.
        val items = listOf("新建" to R.drawable.ic_popup_arrow, "删除" to null)
            .map { (n, icon) -> ListPopupWindowItem(n, icon) { p, item -> calls += "$p,${item.itemName}" } }
        val pop = ListPopupWindow(anchor, items).apply(show)
        idle()
        return pop to ViewListPopupWindowBinding.bind(pop.contentView)
    }

    @Test
    fun oddsGridShowsNumbersAsBallsNamesAsTextAndOdds() {
        val rv = grid(false, PeilvWebResult("7", "tm", lotType = 6), PeilvWebResult("大", "dx", currentOdds = 1.5f, currentSecondOdds = 2.25f))
        rv.cell(0).run {
            assertTrue(ball.root.isVisible && !oddsName.isVisible)
            assertEquals("7", ball.ballText.text.toString())
        }
        rv.cell(1).run {
            assertTrue(oddsName.isVisible && !ball.root.isVisible && !betMoneyInput.isVisible)
            assertEquals("大", oddsName.text.toString())
            assertEquals(setOf("1.5", "2.25"), setOf(maxOdds.text.toString(), minOdds.text.toString()))
        }
    }

    @Test
    fun normalModeTypingSelectsAndClearIconEmpties() {
        val item = PeilvWebResult("大", "dx", currentOdds = 1.5f)
        val rv = grid(true, item)
        assertTrue(rv.cell(0).betMoneyInput.isVisible && !rv.cell(0).icBetMoneyInputClear.isVisible)
        // Typing 20 selects the item, stores 20 as its money and shows the clear icon.
        rv.cell(0).betMoneyInput.setText("20")
        idle()
        assertTrue(item.isSelected && item.inputMoney == 20f && rv.cell(0).icBetMoneyInputClear.isVisible)
        // In normal mode a tap reports click as false.
        rv.cell(0).root.performClick()
        assertEquals(listOf("3,0,false"), calls)
        // The clear icon empties the input, deselects the item and sets its money back to 0.
        rv.cell(0).icBetMoneyInputClear.performClick()
        idle()
        assertEquals("", rv.cell(0).betMoneyInput.text.toString())
        assertTrue(!item.isSelected && item.inputMoney == 0f && !rv.cell(0).icBetMoneyInputClear.isVisible)
    }

    @Test
    fun tapTogglesSelection() {
        val item = PeilvWebResult("大", "dx", currentOdds = 1.5f)
        val rv = grid(false, item)
        // Outside normal mode each tap flips the selection and the background between the alpha
        // theme colour and transparent, and reports click as true both times.
        rv.cell(0).root.performClick()
        idle()
        assertTrue(item.isSelected)
        assertEquals(ThemeHelper.getAlphaThemeColor(), (rv.cell(0).root.background as ColorDrawable).color)
        rv.cell(0).root.performClick()
        idle()
        assertFalse(item.isSelected)
        assertEquals(Color.TRANSPARENT, (rv.cell(0).root.background as ColorDrawable).color)
        assertEquals(listOf("3,0,true", "3,0,true"), calls)
    }

    @Test
    fun ballsTakeTheirLotteryTypeColour() {
        val types = listOf(LotteryType.LHC, LotteryType.K3)
        val rv = grid(false, *types.map { PeilvWebResult("3", "x", lotType = it.lotType) }.toTypedArray())
        // Each ball's background tint equals its LotteryType's ball colour.
        types.forEachIndexed { i, t -> assertEquals(t.ballColor, rv.cell(i).ball.ballText.backgroundTintList!!.defaultColor) }
    }

    @Test
    fun popupShowsItemsDropDownAndUp() {
        val (down, b) = popup { showAsDropDown() }
        // Dropping down shows the top arrow; dropping up shows the bottom one.
        assertTrue(down.isShowing && b.arrow.isVisible && !b.arrowBottom.isVisible)
        val rows = (0..1).map { ItemListPopupWindowBinding.bind(b.recycleView.getChildAt(it)) }
        assertEquals(listOf("新建", "删除"), rows.map { it.name.text.toString() })
        // Only the item given an icon shows one.
        assertEquals(listOf(true, false), rows.map { it.icon.isVisible })
        val (up, ub) = popup { showAsDropUp() }
        assertTrue(up.isShowing && !ub.arrow.isVisible && ub.arrowBottom.isVisible)
        // Takes the screen y of each view. Dropping up puts the popup's bottom edge at the
        // anchor's top.
        val (anchorAt, popupAt) = listOf(anchor, ub.root).map { IntArray(2).apply(it::getLocationOnScreen)[1] }
        assertEquals(anchorAt, popupAt + ub.root.height)
    }

    @Test
    fun popupItemClickCallsOnClickAndDismisses() {
        val (pop, b) = popup { showAsDropDown() }
        // Tapping row 1 calls its onClick with position 1 and dismisses the popup.
        b.recycleView.getChildAt(1).performClick()
        assertEquals(listOf("1,删除"), calls)
        assertFalse(pop.isShowing)
    }

    @Test
    fun bindingsInflateTheirLayouts() {
        val bet = ActivityBetBinding.inflate(act.layoutInflater)
        // Checks parent links inside the inflated bindings.
        assertSame(bet.root, bet.sideMenu.parent)
        assertSame(bet.drawerCoord, bet.flChatRoom.parent)
        val container = ContainerBinding.inflate(act.layoutInflater)
        assertSame(container.layoutDrawer, container.viewNav.parent)
    }

    @Test
    fun bindOnLayoutMissingAnIdThrows() {
        // bind on a layout that lacks a required id throws NullPointerException naming that id.
        val e = assertThrows(NullPointerException::class.java) { ContainerBinding.bind(FrameLayout(act)) }
        assertEquals("Missing required view with ID: com.lansanex.yiboapp:id/flGuide", e.message)
        // The container layout has no accountBalance view for the bet binding.
        val bet = assertThrows(NullPointerException::class.java) { ActivityBetBinding.bind(ContainerBinding.inflate(act.layoutInflater).root) }
        assertEquals("Missing required view with ID: com.lansanex.yiboapp:id/accountBalance", bet.message)
    }
}
