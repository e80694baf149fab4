package coop.nisc.android.core.pojo.miscellaneousreceivable

/**
 * A customer with miscellaneous receivables and the payment kinds allowed for them.
 */
class Customer(val creditCardPaymentAllowed: Boolean, val checkPaymentAllowed: Boolean)
