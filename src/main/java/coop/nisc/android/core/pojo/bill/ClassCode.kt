package coop.nisc.android.core.pojo.bill

/**
 * A consumer class code, compared with an account's consClassCd.
 */
data class ClassCode(val classCode: String) {
    companion object {
        /**
         * The class code of budget billed accounts.
         */
        @JvmField
        val BUDGET = ClassCode("BUDGET")
    }
}
