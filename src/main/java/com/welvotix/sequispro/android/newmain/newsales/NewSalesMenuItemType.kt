package com.welvotix.sequispro.android.newmain.newsales

import com.welvotix.sequispro.android.CalculatorActivity
import com.welvotix.sequispro.android.EsubListActivity
import com.welvotix.sequispro.android.FinancialCalculatorActivity
import com.welvotix.sequispro.android.FindLeadActivity
import com.welvotix.sequispro.android.IncomeStatementActivity
import com.welvotix.sequispro.android.LeadListActivity
import com.welvotix.sequispro.android.NewSalesOtherMenuActivity
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.ReminderActivity
import com.welvotix.sequispro.android.SIListActivity
import com.welvotix.sequispro.android.SQBoxActivity
import com.welvotix.sequispro.android.SalesActActivity

/**
 * Sales tab shortcuts: the screen each opens, its label and icon. NewSalesViewModelImpl filters
 * them for the agent; OTHER opens the full list (NewSalesOtherMenuActivity).
 */
enum class NewSalesMenuItemType(
    val activityClass: Class<*>,
    val titleRes: Int,
    val iconRes: Int,
) {
    Lead(LeadListActivity::class.java, R.string.sales_menu_lead, R.drawable.ic_menu_sales),
    SalesActivity(SalesActActivity::class.java, R.string.sales_menu_sales_activity, R.drawable.ic_menu_sales),
    SIEStatement(SIListActivity::class.java, R.string.sales_menu_si, R.drawable.ic_menu_sales),
    Esub(EsubListActivity::class.java, R.string.sales_menu_esub, R.drawable.ic_menu_sales),
    Reminder(ReminderActivity::class.java, R.string.sales_menu_reminder, R.drawable.ic_menu_sales),
    SellMySavings(SQBoxActivity::class.java, R.string.sales_menu_sqbox, R.drawable.ic_menu_sales),
    ValueCalculator(FinancialCalculatorActivity::class.java, R.string.sales_menu_value_calculator, R.drawable.ic_menu_sales),
    BenefitCalculator(CalculatorActivity::class.java, R.string.sales_menu_benefit_calculator, R.drawable.ic_menu_sales),
    FindAgent(FindLeadActivity::class.java, R.string.sales_menu_find_agent, R.drawable.ic_menu_sales),
    ReferralCampaign(FindLeadActivity::class.java, R.string.sales_menu_referral_campaign, R.drawable.ic_menu_sales),
    GenerateKtaPin(SalesActActivity::class.java, R.string.sales_menu_generate_kta_pin, R.drawable.ic_menu_sales),
    StatementOfEarning(IncomeStatementActivity::class.java, R.string.sales_menu_statement_of_earning, R.drawable.ic_menu_sales),
    OTHER(NewSalesOtherMenuActivity::class.java, R.string.menu_other, R.drawable.ic_menu_other),
}
