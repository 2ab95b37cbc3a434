/*
 * Fetches the routes from the base URL into routeList and shows them in a RecyclerView, one text
 * row per route with its name and measured delay. The timer, while running, re-times each route
 * and redraws the list; onStop cancels it. Tapping a row saves that route to preferences, switches
 * Urls to it and closes the dialog.
 */
package com.lansanex.yiboapp.view.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lansanex.yiboapp.R
import com.lansanex.yiboapp.data.Urls
import com.lansanex.yiboapp.data.YiboPreference
import com.lansanex.yiboapp.entify.RouteResponse
import com.lansanex.yiboapp.network.requestApi
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/** Lists the routes with their delays; a tapped route becomes the chosen route. */
class RouteChooseDialog(context: Context) : Dialog(context) {
    val routeList = mutableListOf<RouteResponse>()
    private val scope = MainScope()
    private val adapter = RouteAdapter()

    /** Times every route now and every 5 s while shown. */
    var refreshDelayTimer: CountDownTimer? = object : CountDownTimer(60_000, 5_000) {
        // Each tick launches one coroutine per route on the main scope, so routes are timed side
        // by side. Ticks come every 5 s until 60 s have passed.
        override fun onTick(millisUntilFinished: Long) = routeList.forEach { route ->
            scope.launch {
                // The delay is the full round trip of one server-time request to the route's
                // domain.
                val start = System.currentTimeMillis()
                requestApi(route.domain, false) { getServerTime() }
                    .success { route.delay = System.currentTimeMillis() - start }
                    .error { handleSyncGetDelayError(route, it) }
                // Redraws after each route's answer, whether it succeeded or failed, so rows
                // update one at a time.
                adapter.notifyDataSetChanged()
            }
        }

        override fun onFinish() {}
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.route_choose)
        setContentView(RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@RouteChooseDialog.adapter
        })
        scope.launch {
            // Only a successful answer fills the list. The request goes to whatever Urls.BASE_URL
            // holds when the dialog is created.
            requestApi(Urls.BASE_URL, false) { getRouteList() }.success {
                handleAllRouteResponse(it)
                adapter.notifyDataSetChanged()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Stops further ticks so no new timing requests start once the dialog has stopped.
        refreshDelayTimer?.cancel()
    }

    private fun choose(route: RouteResponse) {
        YiboPreference.instance(context).apply {
            chooseRoute = route.domain
            CHOOSE_HOST_URL = route.hostUrl
            CHOOSE_ROUTE_TYPE = route.type
        }
        Urls.use(route)
        dismiss()
    }

    private inner class RouteAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = routeList.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(TextView(parent.context).apply { setPadding(40, 30, 40, 30) }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val route = routeList[position]
            // Long.MAX_VALUE marks a route that could not be timed and shows the timeout text. A
            // delay of 85 shows as "85ms".
            val delay = if (route.delay == Long.MAX_VALUE) context.getString(R.string.route_timeout) else "${route.delay}ms"
            (holder.itemView as TextView).text = "${route.name}  $delay"
            holder.itemView.setOnClickListener { choose(route) }
        }
    }
}
