// Part of the EasyUpiPayment stand-in (see EasyUpiPayment.kt): the models Add reads.
package dev.shreyaspatil.easyupipayment.model

enum class PaymentApp { ALL }

enum class TransactionStatus { SUCCESS, FAILURE, SUBMITTED }

class TransactionDetails(val transactionId: String?, val transactionStatus: TransactionStatus?)
