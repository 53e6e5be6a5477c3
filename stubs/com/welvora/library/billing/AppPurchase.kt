// Stand-in for the ads library's billing: sells nothing; the user counts as unpaid unless code
// (a test) sets isPurchased.
package com.welvora.library.billing

object AppPurchase {
    var isPurchased = false
}
