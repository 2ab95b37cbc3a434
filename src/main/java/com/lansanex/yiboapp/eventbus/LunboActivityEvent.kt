package com.lansanex.yiboapp.eventbus

/** Posted by the "yhhd" banner to open the promotions screen. */
class LunboActivityEvent
