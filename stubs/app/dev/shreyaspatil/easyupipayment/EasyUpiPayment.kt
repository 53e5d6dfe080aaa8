// Stand-in for the EasyUpiPayment library (a UPI payment app launcher), which no registry here
// serves: only the members Add calls. No payment app is launched; startPayment reports the
// transaction at once, unpaid (FAILURE) unless a test has set answer itself.
package dev.shreyaspatil.easyupipayment

import android.app.Activity
import dev.shreyaspatil.easyupipayment.listener.PaymentStatusListener
import dev.shreyaspatil.easyupipayment.model.PaymentApp
import dev.shreyaspatil.easyupipayment.model.TransactionDetails
import dev.shreyaspatil.easyupipayment.model.TransactionStatus

class EasyUpiPayment private constructor(val transactionId: String) {
    private var listener: PaymentStatusListener? = null

    fun setPaymentStatusListener(listener: PaymentStatusListener) {
        this.listener = listener
    }

    fun startPayment() {
        listener?.onTransactionCompleted(TransactionDetails(transactionId, answer))
    }

    class Builder(val activity: Activity) {
        private val fields = HashMap<String, String>()

        fun with(app: PaymentApp) = apply { fields["app"] = app.name }
        fun setPayeeVpa(vpa: String) = apply { fields["pa"] = vpa }
        fun setPayeeName(name: String) = apply { fields["pn"] = name }
        fun setTransactionId(id: String) = apply { fields["tid"] = id }
        fun setTransactionRefId(id: String) = apply { fields["tr"] = id }
        fun setPayeeMerchantCode(code: String) = apply { fields["mc"] = code }
        fun setDescription(note: String) = apply { fields["tn"] = note }
        fun setAmount(amount: String) = apply { fields["am"] = amount }

        /**
         * Only a missing or empty payee VPA is refused here, while the library's own builder also
         * validates the other fields.
         */
        fun build(): EasyUpiPayment {
            require(!fields["pa"].isNullOrEmpty()) { "Payee VPA is required" }
            return EasyUpiPayment(fields["tid"].orEmpty())
        }
    }

    companion object {
        /** What the next payment answers; only a test sets it to anything but FAILURE. */
        @JvmStatic
        var answer = TransactionStatus.FAILURE
    }
}
