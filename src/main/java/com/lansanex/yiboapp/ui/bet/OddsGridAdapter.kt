/*
 * Binds a list of PeilvWebResult betting options into RecyclerView grid cells, each showing
 * lottery balls or a text label, its odds and, in normal mode, an amount input. onCreateViewHolder
 * inflates a cell, reads the min-odds setting once and attaches one text watcher per cell.
 * onBindViewHolder lays the cell out through adjustLayout, then fills in the balls, odds and
 * input. Items are changed in place: taps flip isSelected, typed amounts set inputMoney and
 * isSelected, and each change goes to the listener with the sub-play index and position. The
 * isKeepTextWatcher flag is shared by every cell and must be off while the binder writes text, so
 * the watcher reacts only to the user.
 */
package com.lansanex.yiboapp.ui.bet

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.END
import androidx.constraintlayout.widget.ConstraintSet.START
import androidx.constraintlayout.widget.ConstraintSet.TOP
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.KeyboardUtils
import com.lansanex.yiboapp.adapter.LotteryBallInfo
import com.lansanex.yiboapp.adapter.bindLotteryBallView
import com.lansanex.yiboapp.data.UsualMethod
import com.lansanex.yiboapp.databinding.ItemOddsGridBinding
import com.lansanex.yiboapp.entify.PeilvWebResult
import com.lansanex.yiboapp.enums.LotteryType
import com.lansanex.yiboapp.extensions.dp
import com.lansanex.yiboapp.extensions.isOn
import com.lansanex.yiboapp.extensions.setCursorDrawableColor
import com.lansanex.yiboapp.helper.ThemeHelper
import com.lansanex.yiboapp.helper.ThemeHelper.tintThemeColor
import com.lansanex.yiboapp.listener.NumbetSelectListener
import com.lansanex.yiboapp.utils.Utils
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min

/**
 * The adapter keeps a reference to oddsList and writes selection and amount into its items, so the
 * caller reads results straight from its own objects; spanCount only steers guideline placement in
 * adjustLayout.
 */
class OddsGridAdapter(
    private val oddsList: List<PeilvWebResult>,
    private val indexOfSubPlay: Int = 0,
    private val isNormalMode: Boolean = false,
    private val spanCount: Int = 2,
    private var oddsSelectedListener: NumbetSelectListener? = null
) : RecyclerView.Adapter<OddsGridViewHolder>()
{

    /**
     * Stays false until the first onCreateViewHolder reads the config; after that it keeps its
     * value for this adapter's lifetime.
     */
    private var isShowMinOdd = false
    /**
     * Off while onBindViewHolder writes the input text, so the watcher does not take that
     * programmatic text for user input and loop through notifyItemChanged.
     */
    private var isKeepTextWatcher = false

    override fun onBindViewHolder(holder: OddsGridViewHolder, position: Int) {
        val item = oddsList[position]
        val numberCode = item.playCode
        val lotteryType = LotteryType.getByLotType(item.lotType)
        val isArrangement = numberCode == ""
        val isZxbl = listOf("", "", "", "", "", "").any { it.equals(numberCode, true) }
        // An unknown lottery type falls back to LHC when the play code is in the isZxbl set;
        // otherwise the looked-up type is kept.
        val lotteryBallInfo = LotteryBallInfo(item.numName, lotteryType = if (lotteryType != LotteryType.UNKNOWN) lotteryType  else if (isZxbl) LotteryType.LHC else lotteryType)

        // Adjust the count of lottery balls based on numberCode
        adjustLayout(item, holder, position, isArrangement)

        holder.binding.apply {

            if (TextUtils.isDigitsOnly(item.numName)) {
                ball.ballText.text = item.numName
                ball.bindLotteryBallView(lotteryBallInfo, 0.9f)
                // For K3, a number up to 6 is a single die. If the play code matches, all three
                // balls show that same number. Larger numbers are split into one ball per digit,
                // e.g. "123" gives balls 1, 2 and, for the three-ball code, 3.
                if (lotteryType.isK3()) {
                    if (!Utils.isEmptyString(item.numName) && Utils.isNumeric(item.numName)
                        && item.numName.toInt() <= 6
                    ) {
                        ball.bindLotteryBallView(lotteryBallInfo, 0.9f)
                        if (numberCode.equals("", true)) {
                            ballTwo.bindLotteryBallView(lotteryBallInfo, 0.9f)
                            ballThree.bindLotteryBallView(lotteryBallInfo, 0.9f)
                        }
                    } else if (item.numName.isNotEmpty() && TextUtils.isDigitsOnly(item.numName)) {
                        if (listOf("", "", "", "").any { it.equals(numberCode, true) }) {
                            // Indexing numName[1] and numName[2] needs at least two or three
                            // digits; a shorter name throws StringIndexOutOfBoundsException.
                            ball.bindLotteryBallView(lotteryBallInfo.getNewInstanceByBallNumber(item.numName[0].toString()), 0.9f)
                            ballTwo.bindLotteryBallView(lotteryBallInfo.getNewInstanceByBallNumber(item.numName[1].toString()), 0.9f)
                            if (numberCode.equals("", true)) {
                                ballThree.bindLotteryBallView(lotteryBallInfo.getNewInstanceByBallNumber(item.numName[2].toString()), 0.9f)
                            }
                        }
                    }
                }
            } else {
                 if (isArrangement) {
                    item.numName.split("_").let {
                        // Destructuring needs at least two parts: "3_7" gives balls 3 and 7, while
                        // a name without "_" throws IndexOutOfBoundsException.
                        val (a, b) = it
                        ball.bindLotteryBallView(lotteryBallInfo.getNewInstanceByBallNumber(a), 0.9f)
                        ballTwo.bindLotteryBallView(lotteryBallInfo.getNewInstanceByBallNumber(b), 0.9f)
                    }
                }
            }
            // The watcher is attached once per holder, so this tag is how it finds which item and
            // position the recycled cell now shows.
            betMoneyInput.tag = item to position
            isKeepTextWatcher = false
            // 设置提示颜色
            betMoneyInput.setHintTextColor(if (ThemeHelper.isBlurTheme()) Color.WHITE  else ODDS_INPUT_HINT_COLOR )

            // A stored 25.0 is shown as "25", and 0 leaves the field empty so the hint appears.
            betMoneyInput.setText(if (item.inputMoney > 0f) item.inputMoney.toInt().toString() else "")
            betMoneyInput.setSelection(betMoneyInput.length())
            isKeepTextWatcher = true
            betMoneyInput.visibility = if (isNormalMode) View.VISIBLE else View.GONE
            // 设置底部边框颜色
            betMoneyInput.backgroundTintList = ColorStateList.valueOf(if (item.isSelected) ThemeHelper.getThemeColor() else if (!ThemeHelper.isBlurTheme()) ODDS_INPUT_HINT_COLOR else Color.WHITE )

            betMoneyInput.setCursorDrawableColor(ThemeHelper.getThemeColor())

            icBetMoneyInputClear.tintThemeColor()
            icBetMoneyInputClear.isVisible = item.inputMoney > 0f
            // Clearing the text fires the watcher, which sets inputMoney to 0 and deselects the
            // item.
            icBetMoneyInputClear.setOnClickListener {
                betMoneyInput.text.clear()
            }

            root.setBackgroundColor(if (item.isSelected) ThemeHelper.getAlphaThemeColor() else Color.TRANSPARENT)

            // In normal mode a tap only focuses the input, and selection follows the typed amount.
            // Otherwise it flips isSelected, tells the listener with true, and rebinds to redraw
            // the background and underline.
            root.setOnClickListener {
                if (isNormalMode) {
                    betMoneyInput.requestFocus()
                    KeyboardUtils.showSoftInput(betMoneyInput)
                } else {
                    item.isSelected = !item.isSelected
                    oddsSelectedListener?.onCellNumSelect(indexOfSubPlay, position, true)
                    notifyItemChanged(position)
                }
            }

            // The item's own code wins over the play code; the prefix test below decides whether
            // the cell shows two odds.
            val code: String =
                if (item.code.isNotEmpty()) item.code else if (numberCode.isNotEmpty()) numberCode else ""

            if (code.startsWith("") || code.startsWith("")) {
                // In this two-odds branch the maxOdds view receives the smaller value and is shown
                // when that value is positive, while minOdds gets the larger one.
                val maxOdd = max(item.currentOdds, item.currentSecondOdds)
                val minOdd = min(item.currentOdds, item.currentSecondOdds)

                maxOdds.isVisible = minOdd > 0
                minOdds.isVisible = maxOdd > 0

                // floor(x * 1000) / 1000 truncates to three decimals rather than rounding, e.g.
                // 1.9876 becomes 1987.6, floors to 1987, and shows "1.987".
                maxOdds.text = ((floor(minOdd * 1000f) / 1000).toString().trimEnd('0').trimEnd(*charArrayOf()))
                minOdds.text = ((floor(maxOdd * 1000f) / 1000).toString().trimEnd('0').trimEnd(*charArrayOf()))
            } else {
                // A positive current odds value takes priority; otherwise the item's static
                // maxOdds is shown.
                val maxOdd = if (item.currentOdds > 0f) item.currentOdds else item.maxOdds
                maxOdds.text = (floor(maxOdd * 1000f) / 1000).toString().trimEnd('0').trimEnd(*charArrayOf())

                minOdds.isVisible = isShowMinOdd

                // Shown only when the config switch read in onCreateViewHolder is on, preferring
                // currentMinOdds over minOdds in the same way.
                if (isShowMinOdd) {
                    val minOdd =
                        if (item.currentMinOdds > 0f) item.currentMinOdds else item.minOdds
                    minOdds.text = (floor(minOdd * 1000f) / 1000).toString().trimEnd('0').trimEnd(*charArrayOf())
                }
            }

            dividerLineEnd.setBackgroundColor(ThemeHelper.getThemeColor(true))
            dividerLineBottom.setBackgroundColor(ThemeHelper.getThemeColor(true))
        }
    }

    /**
     * Picks which ball views or name label are visible and moves the guidelines so the content and
     * odds fit the cell. Three-ball or isGyz cells stack the balls above the odds; all others
     * share one row split by guidelineMiddle.
     */
    private fun adjustLayout(
        item: PeilvWebResult,
        holder: OddsGridViewHolder,
        position: Int, isArrangement: Boolean
    ) {
        holder.binding.apply {
            val ball = ball.root
            val ballTwo = ballTwo.root
            val ballThree = ballThree.root
            listOf(ball, ballTwo, ballThree, oddsName).forEach { it.isVisible = false }
            if (TextUtils.isDigitsOnly(item.numName)) {
                ball.isVisible = true
                if (listOf("", "", "", "", "").any { it.equals(item.playCode, true) }) {
                    ballTwo.isVisible = true
                    if (listOf("", "").any { it.equals(item.playCode, true) })
                        ballThree.isVisible = true
                }
            } else {
                ball.isVisible = isArrangement
                ballTwo.isVisible = isArrangement
                oddsName.isVisible = !isArrangement
                oddsName.text = item.numName
            }

            // Names longer than four characters use a fixed 15dp size that ignores the user's font
            // scale; shorter ones use 17sp.
            if (item.numName.length > 4) {
                oddsName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
            } else {
                oddsName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
            }

            val isGyz = item.playCode == ""

            if (ballThree.isVisible || isGyz) {
                // Cloning the current constraints and applying them back moves the odds flow below
                // the ball flow and centres it on guidelineMiddle, so three balls and the odds do
                // not share one row.
                ConstraintSet().apply {
                    clone(root)
                    connect(flow.id, START, guidelineMiddle.id, START)
                    connect(oddsFlow.id, TOP, flow.id, BOTTOM)
                    clear(oddsFlow.id, BOTTOM)
                    connect(oddsFlow.id, END, guidelineMiddle.id, END)
                    applyTo(root)
                }
                oddsFlow.setHorizontalAlign(Flow.HORIZONTAL_ALIGN_CENTER)
                // Visibility is set again here because this layout shows either all three balls or
                // only the name, whatever the earlier per-code rules chose.
                listOf(ball, ballTwo, ballThree).forEach { it.isVisible = TextUtils.isDigitsOnly(item.numName) }
                oddsName.isVisible = !TextUtils.isDigitsOnly(item.numName)
                flow.setPaddingTop(4.dp)
                flow.setPaddingBottom(0)
                oddsFlow.setPaddingTop(0)

            } else {
                // Uses a fixed 2 whatever spanCount is. With 5 items, position 4 is the last item
                // and gets a start guideline above 0 so it sits toward the centre.
                val isLastItem = oddsList.size % 2 != 0 && position == oddsList.lastIndex
                var guidePer = 0.65f

                when {
                    // Measured in UTF-8 bytes, so a CJK character counts as 3: four such
                    // characters make 12 bytes and land in the "> 9" cases, five make 15 and land
                    // in the "> 12" cases.
                    item.numName.toByteArray(charset = Charsets.UTF_8).size > 12 && isLastItem -> {
                        guidelineStart.setGuidelinePercent(0.25f)
                        guidePer = 0.65f
                    }
                    item.numName.toByteArray(charset = Charsets.UTF_8).size > 12 -> {
                        guidelineStart.setGuidelinePercent(0f)
                        guidePer = 0.73f
                    }
                    item.numName.toByteArray(charset = Charsets.UTF_8).size > 9 && isLastItem -> {
                        guidelineStart.setGuidelinePercent(0.25f)
                        guidePer = 0.62f
                    }
                    item.numName.toByteArray(charset = Charsets.UTF_8).size > 9 -> {
                        guidelineStart.setGuidelinePercent(0f)
                        guidePer = 0.65f
                    }
                    ballTwo.isVisible && isLastItem -> {
                        guidelineStart.setGuidelinePercent(0.25f)
                        guidePer = 0.6f
                    }
                    ballTwo.isVisible -> {
                        guidelineStart.setGuidelinePercent(0f)
                        guidePer = 0.65f
                    }
                    // With more than two columns each cell is narrower, so the middle guideline
                    // moves left to leave room for the odds.
                    spanCount > 2 && isLastItem -> {
                        guidelineStart.setGuidelinePercent(0.33f)
                        guidePer = 0.485f
                    }
                    spanCount > 2 -> {
                        guidelineStart.setGuidelinePercent(0f)
                        guidePer = 0.45f
                    }
                    isLastItem -> {
                        guidelineStart.setGuidelinePercent(
                            if (item.numName.length == 1) 0.34f else 0.27f
                        )
                        guidePer = if (item.numName.length == 1) 0.53f else 0.54f
                    }
                    else -> {
                        // This default leaves guidelineStart unchanged and moves only the middle
                        // guideline.
                        guidePer = 0.55f
                    }
                }
                guidelineMiddle.setGuidelinePercent(guidePer)
            }
        }
    }

    private  var context:Context? = null

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): OddsGridViewHolder {
        // The first call caches the parent's context and reads the min-odds setting from the JSON
        // config; later calls reuse both.
        val context = context ?: parent.context.also {
            context = it
            isShowMinOdd = UsualMethod.getConfigFromJson(it).show_min_odd_when_bet.isOn()
        }
        val binding = ItemOddsGridBinding.inflate(LayoutInflater.from(context), parent, false)
        // Added once per inflated cell and kept across rebinds, so it must read the current item
        // from the tag rather than capture one.
        binding.betMoneyInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
            override fun afterTextChanged(s: Editable?) {
                if (isKeepTextWatcher) {
                    // 获取输入的金额
                    val amount = when {
                        s.toString().isEmpty() -> 0f
                        else -> s.toString().toFloat()
                    }
                    // The cast is unchecked and depends on onBindViewHolder having set this Pair
                    // tag before any user input.
                    val (item, position) = binding.betMoneyInput.tag as Pair<PeilvWebResult, Int> // 获取绑定的数据项
                    item.inputMoney = amount // 更新数据
                    item.isSelected = amount > 0 // 更新选择状态
                    binding.icBetMoneyInputClear.isVisible = amount > 0
                    // Passing a payload lets the default item animator reuse the same holder
                    // instead of cross-fading a new one, so the focused input keeps focus and the
                    // keyboard while the rebind refreshes the cell.
                    notifyItemChanged(position, Unit)
                    // Reports with false, where a tap in selection mode reports true, so the
                    // listener can tell typed amounts from taps.
                    oddsSelectedListener?.onCellNumSelect(indexOfSubPlay, position, false)

                }
            }
        })
        return OddsGridViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return oddsList.size
    }
}
