/*
 * Bundles several unrelated one-argument lambdas into one class whose branch picks the behaviour:
 * reading a Field's labelRes or class name, registering sales activity factories into a Koin
 * Module, wrapping a string in LeadListResult.UpdateError, or reading a ComposeFieldViewParam's
 * fieldId. Branches 4 to 6 only cast their argument and return Unit. Each branch casts p1 without
 * checking, so a wrong argument type throws ClassCastException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.welvotix.sequispro.android.ruby.theme.widget.compose.field

import android.view.View
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import com.welvotix.sequispro.android.aep.AepUtil
import com.welvotix.sequispro.android.core.entity.composefield.ComposeFieldViewParam
import com.welvotix.sequispro.android.lead.LeadDefinitionDispatcher
import com.welvotix.sequispro.android.ruby.core.field.Field
import com.welvotix.sequispro.android.salesActivity.SalesActivityViewModel
import com.welvotix.sequispro.android.salesActivity.actDetail.ActDetailViewModel
import com.welvotix.sequispro.android.salesActivity.leadlist.LeadListResult
import com.welvotix.sequispro.android.salesActivity.leadlist.LeadListUsecase
import com.welvotix.sequispro.android.salesActivity.leadlist.LeadListViewmodel
import com.welvotix.sequispro.android.salesActivity.review.ReviewViewModel
import com.welvotix.sequispro.android.salesActivity.useCase.SalesActUseCase
import app.di.BeanDefinition
import app.di.Kind
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.module.Module
import org.koin.core.registry.ScopeRegistry

class FieldLambdas(val branch: Int) : (Any?) -> Any? {

  override fun invoke(p1: Any?): Any? = when (branch) {
    0 -> (p1 as Field).labelRes
    // Gives the runtime subclass's short name, for example FieldDate for a FieldDate instance.
    1 -> (p1 as Field).javaClass.simpleName
    2 -> {
      // registers the sales activity factories in the root scope of the module
      val module = p1 as Module
      // All six registrations share the Factory kind and the root scope qualifier.
      val kind = Kind.Factory
      val rootQualifier = ScopeRegistry.rootScopeQualifier

      // Each registration passes LeadDefinitionDispatcher a different number, 19 through 24, in
      // the order the classes are listed.
      module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, SalesActUseCase::class, definition = LeadDefinitionDispatcher(19), kind = kind)))

      module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, LeadListUsecase::class, definition = LeadDefinitionDispatcher(20), kind = kind)))

      module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, SalesActivityViewModel::class, definition = LeadDefinitionDispatcher(21), kind = kind)))

      module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, ActDetailViewModel::class, definition = LeadDefinitionDispatcher(22), kind = kind)))

      module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, ReviewViewModel::class, definition = LeadDefinitionDispatcher(23), kind = kind)))

      // LeadListViewmodel is registered through AepUtil.registerFactory rather than
      // indexPrimaryType, with the module passed as the second argument.
      AepUtil.registerFactory(BeanDefinition(rootQualifier, LeadListViewmodel::class, definition = LeadDefinitionDispatcher(24), kind = kind), module)
      // Yields Unit so this branch returns the same as the cast-only branches.
      Unit
    }
    // Returns a new error result carrying the string argument.
    3 -> LeadListResult.UpdateError(p1 as String)
    // The result is Unit whatever the argument, but a wrong type still throws.
    4 -> {
      p1 as f.a_2
      Unit
    }
    5 -> {
      p1 as SemanticsPropertyReceiver
      Unit
    }
    6 -> {
      // View? accepts null, so a null argument passes this cast.
      p1 as View?
      Unit
    }
    else -> (p1 as ComposeFieldViewParam).fieldId
  }
}
