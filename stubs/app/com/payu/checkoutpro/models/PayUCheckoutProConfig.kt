// Part of the PayU CheckoutPro stand-in (see PayUCheckoutPro.kt): the settings Add writes.
package com.payu.checkoutpro.models

class PayUCheckoutProConfig {
    var showCbToolbar = false
    var autoSelectOtp = false
    var autoApprove = false
    var surePayCount = 0
    var showExitConfirmationOnPaymentScreen = false
    var showExitConfirmationOnCheckoutScreen = false
    var merchantName = ""
    var waitingTime = 0
    var merchantResponseTimeout = 0
}
