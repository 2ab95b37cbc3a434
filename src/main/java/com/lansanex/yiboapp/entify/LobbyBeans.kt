/*
 * Mutable holders for lobby data. Every property has a default, so each class also gets a
 * no-argument constructor. Strings left unset stay null, except LunboResult.jumpType, which starts
 * as an empty string.
 */
package com.lansanex.yiboapp.entify

/** A lobby banner. */
class LunboResult(var titleImg: String? = null, var titleUrl: String? = null, var jumpType: String = "", var status: Int = 0)

/** A site notice. */
class AdminArticle(var content: String? = null)

/** A lobby shortcut from /phoneIndexMenu.do. */
class LobbyShortcutBean(
    var typeFlag: String? = null, var icon: String? = null, var hotIcon: String? = null, var menuName: String? = null,
    var link: String? = null, var browserOpen: Boolean = false, var unLoginShow: Boolean? = null
)

/**
 * RegisterImagesBean and ContentBean hold no fields; they only nest AfsListBean.
 */
class RegisterImagesBean {
    class ContentBean {
        /** An image of the register welcome popup. */
        class AfsListBean(var imgUrl: String? = null, var linkUrl: String? = null, var linkType: Int = 0)
    }
}
