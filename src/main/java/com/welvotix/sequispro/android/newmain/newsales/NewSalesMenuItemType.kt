package com.welvotix.sequispro.android.newmain.newsales

import com.welvotix.sequispro.android.R

/**
 * Sales tab shortcuts: the screen each opens, its label and icon. NewSalesViewModelImpl filters
 * them for the agent; OTHER opens the full list (NewSalesOtherMenuActivity).
 */
enum class NewSalesMenuItemType(
    private val activityName: String,
    val titleRes: Int,
    val iconRes: Int,
) {
    Lead("LeadListActivity", R.string.sales_menu_lead, R.drawable.ic_menu_sales),
    SalesActivity("SalesActActivity", R.string.sales_menu_sales_activity, R.drawable.ic_menu_sales),
    SIEStatement("SIListActivity", R.string.sales_menu_si, R.drawable.ic_menu_sales),
    Esub("EsubListActivity", R.string.sales_menu_esub, R.drawable.ic_menu_sales),
    Reminder("ReminderActivity", R.string.sales_menu_reminder, R.drawable.ic_menu_sales),
    SellMySavings("SQBoxActivity", R.string.sales_menu_sqbox, R.drawable.ic_menu_sales),
    ValueCalculator("FinancialCalculatorActivity", R.string.sales_menu_value_calculator, R.drawable.ic_menu_sales),
    BenefitCalculator("CalculatorActivity", R.string.sales_menu_benefit_calculator, R.drawable.ic_menu_sales),
    FindAgent("FindLeadActivity", R.string.sales_menu_find_agent, R.drawable.ic_menu_sales),
    ReferralCampaign("FindLeadActivity", R.string.sales_menu_referral_campaign, R.drawable.ic_menu_sales),
    GenerateKtaPin("SalesActActivity", R.string.sales_menu_generate_kta_pin, R.drawable.ic_menu_sales),
    StatementOfEarning("IncomeStatementActivity", R.string.sales_menu_statement_of_earning, R.drawable.ic_menu_sales),
    OTHER("NewSalesOtherMenuActivity", R.string.menu_other, R.drawable.ic_menu_other);

    /** The screen this entry opens, found by name. */
    val activityClass: Class<*> get() = Class.forName("com.welvotix.sequispro.android.$activityName")
}
