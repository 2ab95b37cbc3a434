/*
 * Robolectric tests of WalletManagementActivity run against the site of the PackageServer rule.
 * They check the wallet list, the add and filter dialogs, the result returned in selection mode,
 * and reloading on resume. Every test starts the screen through open(), which sets the selectable
 * extra. Most tests then wait in loaded() for the recycler's adapter before reading rows. Title
 * buttons are found by position. Failures are caused by pointing Urls.BASE_URL at port 18783, and
 * an empty list by rewriting banks.json in the site's data folder.
 */
package com.lansanex.yiboapp.ui.vipcenter.wallet

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.view.View
import com.lansanex.yiboapp.*
import com.lansanex.yiboapp.data.Urls
import com.lansanex.yiboapp.data.YiboPreference
import com.lansanex.yiboapp.databinding.TopTitleBinding
import com.lansanex.yiboapp.ui.vipcenter.wallet.WalletManagementActivity.Companion.KEY_WALLET_CARD_ID
import com.lansanex.yiboapp.ui.vipcenter.wallet.WalletManagementActivity.Companion.KEY_WALLET_CARD_SELECTABLE
import org.junit.Assert.*
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class WalletManagementActivityTest {
    @get:Rule val site = PackageServer()
    /**
     * This is a getter, not a stored value, so each read asks the rule for its folder again.
     */
    private val data get() = site.data

    /**
     * setup() takes the activity through create, start, resume and making it visible; the extra
     * defaults to false, the plain mode, and the returned controller lets a test call pause() and
     * resume() later.
     */
    private fun open(selectable: Boolean = false) = Robolectric.buildActivity(WalletManagementActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), WalletManagementActivity::class.java).putExtra(KEY_WALLET_CARD_SELECTABLE, selectable)).setup()

    /**
     * This only waits for an adapter to exist, not for a count, so callers that read the count at
     * once expect the adapter to be set after the wallets have arrived.
     */
    private fun loaded(selectable: Boolean = false) = open(selectable).get().also { a -> waitUntil { count(a) != null } }
    private fun count(a: WalletManagementActivity) = a.binding.walletManagementRecycleView.adapter?.itemCount
    /**
     * findViewHolderForAdapterPosition gives null for a row that is not laid out, and the cast
     * then throws.
     */
    private fun row(a: WalletManagementActivity, i: Int) =
        (a.binding.walletManagementRecycleView.findViewHolderForAdapterPosition(i) as WalletManagementViewHolder).binding
    /**
     * Child 0 of this layout opens the add dialog and child 1 opens the filter dialog.
     */
    private fun buttons(a: WalletManagementActivity) = TopTitleBinding.bind(a.topView).rightLayout
    /**
     * getLatestAlertDialog returns the last dialog shown, so each call must follow the click that
     * opened the wanted dialog.
     */
    private fun dialog(): Pair<AlertDialog, List<String>> = ShadowAlertDialog.getLatestAlertDialog().let { d ->
        assertEquals("钱包类型", shadowOf(d).title)
        d to shadowOf(d).items.map { it.toString() }
    }

    @Test fun listsWalletsFromServer() {
        val a = loaded()
        assertEquals("钱包管理", TopTitleBinding.bind(a.topView).middleTitle.text)
        assertEquals(4, count(a))
        with(row(a, 0)) {
            assertEquals(listOf("中国银行", "张三", "****1234", "绑定时间:2024-03-01"),
                listOf(itemBankCardBankName, itemBankCardUserName, itemBankCardCode, itemBankCardTime).map { it.text.toString() })
            assertEquals(View.GONE, itemBankCardMask.visibility)
        }
        with(row(a, 1)) {
            assertEquals("USDT", itemBankCardBankName.text)
            assertEquals(View.VISIBLE, itemBankCardMask.visibility)
            assertEquals("USDT无法使用, 请联系客服", itemBankCardMask.text)
        }
        // The screen-wide mask stays hidden while the list has rows;
        // emptyMaskReloadOnResumeFailureKeepsList covers the empty case.
        assertEquals(View.GONE, a.binding.walletManagementMask.visibility)
    }

    @Test fun filterDialogListsTypesOnceAndFilters() {
        val a = loaded()
        val filter = buttons(a).getChildAt(1)
        // Each triple holds the entry to tap, the entry expected checked on opening, and the rows
        // expected afterwards. Pass one opens on 全部 at 0, picks USDT at 2 and leaves 1 row. Pass
        // two reopens with 2 still checked, picks 全部 and gets back all 4 rows.
        for ((choice, checked, rows) in listOf(Triple(2, 0, 1), Triple(0, 2, 4))) {
            filter.performClick()
            val (d, items) = dialog()
            // The same four entries on both passes show that reopening the dialog does not append
            // the types again.
            assertEquals(listOf("全部", "银行卡", "USDT", "支付宝"), items)
            assertEquals(checked, d.listView.checkedItemPosition)
            shadowOf(d).clickOnItem(choice)
            assertEquals(rows, count(a))
            // A tap on an entry alone is expected to close the dialog.
            assertFalse(d.isShowing)
        }
    }

    @Test fun addDialogOpensAddScreenButNotForManuallyAddedTrial() {
        val a = loaded()
        // The addable types can still be empty after the list loads, so the test waits for them
        // before opening the add dialog.
        waitUntil { a.canAddWalletTypeList.isNotEmpty() }
        buttons(a).getChildAt(0).performClick()
        val (d, items) = dialog()
        // Unlike the filter dialog, this list has no 全部 entry.
        assertEquals(listOf("银行卡", "USDT", "支付宝"), items)
        shadowOf(d).clickOnItem(1)
        val next = shadowOf(a).nextStartedActivity
        assertEquals(AddWalletActivity::class.java.name, next.component!!.className)
        // The second entry, USDT, is expected to pass type 2; because the default is 0, a missing
        // extra fails here.
        assertEquals(2, next.getIntExtra("type", 0))
        // With accountMode set to 4, a screen opened afresh is expected to show one title button
        // instead of two.
        YiboPreference.instance(a).accountMode = 4
        assertEquals(1, buttons(open().get()).childCount)
    }

    @Test fun addAndFilterButtonsShowEmptyListsWhenRequestsFailed() {
        // Requests to port 18783 are expected to fail; the test then waits for the resulting
        // toast.
        Urls.BASE_URL = "http://127.0.0.1:18783"
        val a = open().get()
        waitUntil { toastText() != null }
        // Both dialogs must still open after the failure: the add list comes up empty and the
        // filter list keeps only 全部.
        buttons(a).getChildAt(0).performClick()
        assertEquals(listOf<String>(), dialog().second)
        buttons(a).getChildAt(1).performClick()
        assertEquals(listOf("全部"), dialog().second)
    }

    @Test fun tapReturnsIdOnlyInSelectionMode() {
        val plain = loaded()
        // Without the selectable extra, a tap must not finish the screen.
        row(plain, 0).root.performClick()
        assertFalse(plain.isFinishing)
        val pick = loaded(true)
        row(pick, 0).root.performClick()
        assertTrue(pick.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(pick).resultCode)
        // The first row's id, 11 in the served data, comes back as a String extra.
        assertEquals("11", shadowOf(pick).resultIntent.getStringExtra(KEY_WALLET_CARD_ID))
    }

    @Test fun emptyMaskReloadOnResumeFailureKeepsList() {
        // Rewriting this file changes what the next list request returns; its full text is kept so
        // it can be put back later.
        val banks = File(data, "banks.json")
        val full = banks.readText()
        banks.writeText("[]")
        val c = open()
        val a = c.get()
        // An empty array gives zero rows, not a missing adapter, and brings up the screen-wide
        // mask.
        waitUntil { count(a) == 0 }
        assertEquals(View.VISIBLE, a.binding.walletManagementMask.visibility)
        banks.writeText(full)
        // Pausing and resuming makes the screen load again, so the restored file brings back 4
        // rows and hides the mask.
        c.pause().resume()
        waitUntil { count(a) == 4 }
        assertEquals(View.GONE, a.binding.walletManagementMask.visibility)
        // A reload that then fails, with accountMode 4 and requests sent to port 18783, must leave
        // the 4 loaded rows in place.
        YiboPreference.instance(a).accountMode = 4
        Urls.BASE_URL = "http://127.0.0.1:18783"
        c.pause().resume()
        waitUntil { toastText() != null }
        assertEquals(4, count(a))
    }
}
