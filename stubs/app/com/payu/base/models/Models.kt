// Part of the PayU CheckoutPro stand-in (see PayUCheckoutPro.kt): the payment parameters and
// error that Add uses.
package com.payu.base.models

class ErrorResponse(val errorMessage: String?)

class PayUPaymentParams private constructor(val fields: Map<String, String?>, val additionalParams: Map<String, String>) {
    class Builder {
        private val fields = HashMap<String, String?>()
        private var additional = HashMap<String, String>()

        fun setAmount(amount: String?) = apply { fields["amount"] = amount }
        fun setIsProduction(production: Boolean) = apply { fields["production"] = production.toString() }
        fun setKey(key: String) = apply { fields["key"] = key }
        fun setProductInfo(info: String) = apply { fields["productinfo"] = info }
        fun setPhone(phone: String) = apply { fields["phone"] = phone }
        fun setTransactionId(id: String) = apply { fields["txnid"] = id }
        fun setSurl(url: String) = apply { fields["surl"] = url }
        fun setFurl(url: String) = apply { fields["furl"] = url }
        fun setFirstName(name: String) = apply { fields["firstname"] = name }
        fun setUserCredential(credential: String) = apply { fields["user_credentials"] = credential }
        fun setEmail(email: String) = apply { fields["email"] = email }
        fun setAdditionalParams(params: HashMap<String, String>) = apply { additional = params }
        fun build() = PayUPaymentParams(fields, additional)
    }
}
