/*
 * ViewHolder for an odds-grid item binding, plus an opaque hint colour constant for odds inputs.
 */
package com.lansanex.yiboapp.ui.bet

import androidx.recyclerview.widget.RecyclerView
import com.lansanex.yiboapp.databinding.ItemOddsGridBinding

const val ODDS_INPUT_HINT_COLOR = 0xFFBBBBBB.toInt()

class OddsGridViewHolder(val binding: ItemOddsGridBinding) : RecyclerView.ViewHolder(binding.root)
