/*
 * Holds site settings that Gson parses; every property has an initialiser, so a JSON key that is
 * absent keeps the value shown here.
 */
package com.example.anuo.immodule.utils

/** The site config from /native/getConfig.do (Gson); defaults when not sent. */
class SysConfig {
    var show_min_odd_when_bet = "off"
    var switch_money_change = "off"
    var customerServiceUrlLink = ""
    var open_bet_website_enter = ""
    var lunbo_interval_switch = "3"
    var rob_redpacket_version = "v1"
    var app_download_link_android = ""
}
