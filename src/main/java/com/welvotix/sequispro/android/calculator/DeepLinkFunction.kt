package com.welvotix.sequispro.android.calculator

import android.view.View
import com.google.gson.JsonParser
import com.welvotix.sequispro.android.AEPActivity
import com.welvotix.sequispro.android.ActDetailActivity
import com.welvotix.sequispro.android.ActDetailActivityParcelData
import com.welvotix.sequispro.android.AepParcelData
import com.welvotix.sequispro.android.ContestDetailActivity
import com.welvotix.sequispro.android.EFLKIndexActivity
import com.welvotix.sequispro.android.ERecruitmentActivity
import com.welvotix.sequispro.android.FindLeadActivity
import com.welvotix.sequispro.android.FindLeadDetailActivity
import com.welvotix.sequispro.android.NotificationDetailActivity
import com.welvotix.sequispro.android.PolisDetailActivity
import com.welvotix.sequispro.android.PolisDetailParcelData
import com.welvotix.sequispro.android.SQBoxDetailActivity
import com.welvotix.sequispro.android.SQBoxDetailParcelData
import com.welvotix.sequispro.android.aep.DefinitionDispatcher
import com.welvotix.sequispro.android.changePasswordUser.ChangePasswordUserActivity
import com.welvotix.sequispro.android.contest.ContestApiGateway
import com.welvotix.sequispro.android.contest.ContestUsecase
import com.welvotix.sequispro.android.contest.contestState
import com.welvotix.sequispro.android.contest.detail.ContestDetailParcelData
import com.welvotix.sequispro.android.contest.detail.ContestDetailViewModel
import com.welvotix.sequispro.android.contest.list.ContestListIndexViewModel
import com.welvotix.sequispro.android.contest.list.ContestListViewModel
import com.welvotix.sequispro.android.core.entity.EFLKForm
import com.welvotix.sequispro.android.core.entity.EFLKOwnerType
import com.welvotix.sequispro.android.core.entity.NotificationKey
import com.welvotix.sequispro.android.core.entity.NotificationScreenData
import com.welvotix.sequispro.android.core.entity.NotificationValue
import com.welvotix.sequispro.android.eflk.eflkindex.EFLKIndexParcelData
import com.welvotix.sequispro.android.eflk.eflkindex.attachment.AttachmentHeaderViewHolder
import com.welvotix.sequispro.android.eflk.eflkindex.attachment.AttachmentItemViewHolder
import com.welvotix.sequispro.android.erecruitment.ErecruitmentModule
import com.welvotix.sequispro.android.erecruitment.list.ErecruitmentListViewModel
import com.welvotix.sequispro.android.erecruitment.list.usecase.GetListERecruitment
import com.welvotix.sequispro.android.erecruitment.list.usecase.TakeCandidateUseCase
import com.welvotix.sequispro.android.findlead.detail.FindLeadDetailParcelData
import com.welvotix.sequispro.android.fourboxplus.FourBoxPlusApi
import com.welvotix.sequispro.android.fourboxplus.FourBoxPlusApiGateway
import com.welvotix.sequispro.android.fourboxplus.FourBoxPlusUsecase
import com.welvotix.sequispro.android.fourboxplus.detail.FourBoxPlusDetailViewModel
import com.welvotix.sequispro.android.fourboxplus.fourBoxPlusConfig
import com.welvotix.sequispro.android.fourboxplus.index.FourBoxPlusIndexViewModel
import com.welvotix.sequispro.android.lead.LeadDefinitionDispatcher
import com.welvotix.sequispro.android.lead.LeadGateway
import com.welvotix.sequispro.android.lead.LeadModule
import com.welvotix.sequispro.android.lead.LeadService
import com.welvotix.sequispro.android.lead.profilDetail.ProfileDetailViewModelImpl
import com.welvotix.sequispro.android.lead.profilDetail.usecase.GetMasterDataForProfilUseCase
import com.welvotix.sequispro.android.lead.profilDetail.usecase.GetProfilDetailUseCase
import com.welvotix.sequispro.android.lead.ubahDetail.EditDetailViewModelImpl
import com.welvotix.sequispro.android.lead.ubahDetail.usecase.InitUseCase
import com.welvotix.sequispro.android.lead.ubahDetail.usecase.SubmitDetailUseCase
import com.welvotix.sequispro.android.leaderboard.LeaderboardApi
import com.welvotix.sequispro.android.leaderboard.LeaderboardApiGateway
import com.welvotix.sequispro.android.leaderboard.LeaderboardUsecase
import com.welvotix.sequispro.android.leaderboard.index.LeaderboardIndexViewModel
import com.welvotix.sequispro.android.leaderboard.leaderboardModule
import com.welvotix.sequispro.android.monitoring.index.viewholder.ExMonIndexActivityViewHolder
import com.welvotix.sequispro.android.monitoring.index.viewholder.ExMonIndexAvcsViewHolder
import com.welvotix.sequispro.android.monitoring.index.viewholder.ExMonIndexPieListViewHolder
import com.welvotix.sequispro.android.newerecruitment.detail.ErecruitmentDetailActivity
import com.welvotix.sequispro.android.newerecruitment.detail.ErecruitmentDetailParcelData
import com.welvotix.sequispro.android.notification.detail.NotificationDetailServerViewParam
import com.welvotix.sequispro.android.presalesactivitymonitoring.index.PresalesActivityMonitoringAgentViewModel
import com.welvotix.sequispro.android.presalesactivitymonitoring.index.PresalesActivityMonitoringIndexViewModel
import com.welvotix.sequispro.android.presalesactivitymonitoring.indexsortby.PresalesActivityMonitoringIndexSortByViewModel
import com.welvotix.sequispro.android.presalesactivitymonitoring.period.PresalesActivityMonitoringPeriodViewModel
import com.welvotix.sequispro.android.presalesactivitymonitoring.presalesActivityMonitoringState
import com.welvotix.sequispro.android.presalesactivitymonitoring.usecase.PresalesActivityMonitoringUsecase
import org.koin.core.definition.Definition
import org.koin.core.module.Module

/**
 * Dispatches by index to Koin module declarations, view holder factories and
 * notification payload parsers.
 */
@Suppress("UNCHECKED_CAST")
class DeepLinkFunction(val dispatchIndex: Int) : Function1<Any?, Any?> {

  /**
   * Casts p1 to the input the selected index expects (Module, JSON String, View or
   * EFLKForm.Identity). A wrong type throws ClassCastException here, outside every try block, so
   * the exception reaches the caller. Notification indices return NotificationScreenData or null,
   * module indices return Unit, and view holder indices return a new holder.
   */
  override fun invoke(p1: Any?): Any? {
    return when (dispatchIndex) {
      // Returns Unit without reading p1, so any argument, including null, is accepted.
      1 -> Unit

      // Registers the contest gateway as a shared instance, and the use case and view models as
      // per-request instances.
      2 -> {
        val module = p1 as Module
        val moduleRootScope = contestState
        // single gives one shared instance per Koin container; the factory entries below create a
        // new instance on each resolution.
        module.single<ContestApiGateway>(
          definition = DefinitionDispatcher(10) as Definition<ContestApiGateway>,
        )

        module.factory<ContestUsecase>(
          definition = DefinitionDispatcher(11) as Definition<ContestUsecase>,
        )

        module.factory<ContestListIndexViewModel>(
          definition = DefinitionDispatcher(12) as Definition<ContestListIndexViewModel>,
        )

        module.factory<ContestListViewModel>(
          definition = DefinitionDispatcher(13) as Definition<ContestListViewModel>,
        )

        module.factory<ContestDetailViewModel>(
          definition = DefinitionDispatcher(14) as Definition<ContestDetailViewModel>,
        )
        Unit
      }

      3 -> {
        // The cast is not inside either try, so a non-String payload throws to the caller instead
        // of yielding null. Text that is not a JSON object, such as "null" or an array, is caught
        // below and yields null.
        val notificationObjectString = p1 as String
        var notificationScreenDataRoot: NotificationScreenData? = null
        // Nested form: the target type and key are read from the object under KEY_OBJECT, while
        // the notification id comes from KEY_NOTIFICATION_ID at the root. Any missing field makes
        // Gson's get return null, so the following asString throws, and the catch turns the whole
        // form into null.
        val notificationScreenDataObject = try {
          val notificationObject = JsonParser.parseString(notificationObjectString).asJsonObject
          val action = notificationObject[NotificationKey.KEY_ACTION.value].asString
          val notificationId = notificationObject[NotificationKey.KEY_NOTIFICATION_ID.value].asString

          // The object field may arrive either as a real JSON object or as a string holding JSON,
          // so a string is parsed a second time. If that string is not a JSON object, asJsonObject
          // throws and this form yields null.
          val notifObj = if (notificationObject[NotificationKey.KEY_OBJECT.value].isJsonObject) {
              notificationObject[NotificationKey.KEY_OBJECT.value].asJsonObject
            } else {
              JsonParser.parseString(notificationObject[NotificationKey.KEY_OBJECT.value].asString).asJsonObject
            }
          val type = notifObj[NotificationKey.KEY_TYPE.value].asString
          
          val key = notifObj[NotificationKey.KEY_KEY.value].asString

          // The action and type checks are exact, case-sensitive string equality against the
          // NotificationValue constants. Any other action gives null even when the type and key
          // are valid.
          if (action == NotificationValue.VALUE_OPEN.value) {
            if (type == NotificationValue.VALUE_MESSAGE.value) {
              // Only an empty key is rejected. A key of " " passes this check and is forwarded as
              // is.
              if (key.isNotEmpty()) {
                NotificationScreenData(
                  NotificationDetailActivity::class.java,
                  parcelData = NotificationDetailServerViewParam(
                    serverNotificationId = notificationId,
                    messageId = key,
                  ),
                  parcelDataType = "notification_server_data",
                  isClearTask = false,
                )
              } else {
                null
              }
            } else {
              null
            }
          } else {
            null
          }
        } catch (e: Exception) {
          null
        }

        // Root form: the same fields sit directly on the payload, and the id is taken from
        // KEY_NOTIFICATION_KEY instead of KEY_NOTIFICATION_ID. This block has its own try, so a
        // payload that carries only the nested form leaves notificationScreenDataRoot null without
        // affecting the value computed above.
        try {
          val notificationObject = JsonParser.parseString(notificationObjectString).asJsonObject
          val action = notificationObject[NotificationKey.KEY_ACTION.value].asString
          val notificationKey = notificationObject[NotificationKey.KEY_NOTIFICATION_KEY.value].asString
          val type = notificationObject[NotificationKey.KEY_TYPE.value].asString
          val key = notificationObject[NotificationKey.KEY_KEY.value].asString

          if (action == NotificationValue.VALUE_OPEN.value) {
            if (type == NotificationValue.VALUE_MESSAGE.value) {
              if (key.isNotEmpty()) {
                notificationScreenDataRoot = NotificationScreenData(
                  NotificationDetailActivity::class.java,
                  parcelData = NotificationDetailServerViewParam(
                    serverNotificationId = notificationKey,
                    messageId = key,
                  ),
                  parcelDataType = "notification_server_data",
                  isClearTask = false,
                )
              }
            }
          }
        } catch (e: Exception) {
          // No-op
        }

        // Both forms are built independently, and the root-level result is listed first, so it
        // wins whenever it is non-null; the nested-object result is only a fallback. If both
        // parses fail, or neither matches the expected action and type, the result is null.
        listOfNotNull(notificationScreenDataRoot, notificationScreenDataObject).firstOrNull()
      }

      4 -> {
        val notificationObjectString = p1 as String
        var notificationScreenDataRoot: NotificationScreenData? = null
        val notificationScreenDataObject = try {
          val notificationObject = JsonParser.parseString(notificationObjectString).asJsonObject
          val action = notificationObject[NotificationKey.KEY_ACTION.value].asString
          val notificationId = notificationObject[NotificationKey.KEY_NOTIFICATION_ID.value].asString

          val notifObj = if (notificationObject[NotificationKey.KEY_OBJECT.value].isJsonObject) {
              notificationObject[NotificationKey.KEY_OBJECT.value].asJsonObject
            } else {
              JsonParser.parseString(notificationObject[NotificationKey.KEY_OBJECT.value].asString).asJsonObject
            }
          val type = notifObj[NotificationKey.KEY_TYPE.value].asString
          val key = notifObj[NotificationKey.KEY_KEY.value].asString

          if (action == NotificationValue.VALUE_OPEN.value) {
            if (type == NotificationValue.VALUE_ONLINELEADDETAIL.value) {
              if (key.isNotEmpty()) {
                // A key that does not parse as a Long still yields screen data, with lead id 0.
                // For example, "12a" becomes 0 and "42" becomes 42. Because the root form is
                // non-null in that case, it overrides a valid nested form.
                val leadId = key.toLongOrNull() ?: 0L
                NotificationScreenData(
                  FindLeadDetailActivity::class.java,
                  notificationId,
                  "parcel_data",
                  FindLeadDetailParcelData(leadId),
                  false,
                )
              } else {
                null
              }
            } else {
              null
            }
          } else {
            null
          }
        } catch (e: Exception) {
          null
        }

        try {
          val notificationObject = JsonParser.parseString(notificationObjectString).asJsonObject
          val action = notificationObject[NotificationKey.KEY_ACTION.value].asString
          val notificationKey = notificationObject[NotificationKey.KEY_NOTIFICATION_KEY.value].asString
          val type = notificationObject[NotificationKey.KEY_TYPE.value].asString
          val key = notificationObject[NotificationKey.KEY_KEY.value].asString

          if (action == NotificationValue.VALUE_OPEN.value) {
            if (type == NotificationValue.VALUE_ONLINELEADDETAIL.value) {
              if (key.isNotEmpty()) {
                // Same fallback as the nested form: an unparsable root key becomes lead id 0
                // rather than null.
                notificationScreenDataRoot = NotificationScreenData(
                  FindLeadDetailActivity::class.java,
                  notificationKey,
                  "parcel_data",
                  FindLeadDetailParcelData(key.toLongOrNull() ?: 0L),
                  false,
                )
              }
            }
          }
        } catch (e: Exception) {
          // No-op
        }

        listOfNotNull(notificationScreenDataRoot, notificationScreenDataObject).firstOrNull()
      }

      5 -> {
        val notificationObjectString = p1 as String
        var notificationScreenDataRoot: NotificationScreenData? = null
        val notificationScreenDataObject = try {
          val notificationObject = JsonParser.parseString(notificationObjectString).asJsonObject
          val action = notificationObject[NotificationKey.KEY_ACTION.value].asString
          val notificationId = notificationObject[NotificationKey.KEY_NOTIFICATION_ID.value].asString

          val notifObj = if (notificationObject[NotificationKey.KEY_OBJECT.value].isJsonObject) {
              notificationObject[NotificationKey.KEY_OBJECT.value].asJsonObject
            } else {
              JsonParser.parseString(notificationObject[NotificationKey.KEY_OBJECT.value].asString).asJsonObject
            }
          val type = notifObj[NotificationKey.KEY_TYPE.value].asString
          val key = notifObj[NotificationKey.KEY_KEY.value].asString

          if (action == NotificationValue.VALUE_OPEN.value) {
            if (type == NotificationValue.VALUE_ERECRUITMENTDETAIL.value) {
              if (key.isNotEmpty()) {
                // toInt throws NumberFormatException on a non-numeric key or one outside the Int
                // range, for example "abc" or "2147483648". The catch below turns that into null
                // for this form, so the other form can still supply the result. "007" parses to 7.
                NotificationScreenData(
                  ErecruitmentDetailActivity::class.java,
                  parcelData = ErecruitmentDetailParcelData(candidateId = key.toInt()),
                  parcelDataType = "parcel_data",
                  notificationKey = notificationId,
                  isClearTask = false,
                )
              } else {
                null
              }
            } else {
              null
            }
          } else {
            null
          }
        } catch (e: Exception) {
          null
        }

        try {
          val notificationObject = JsonParser.parseString(notificationObjectString).asJsonObject
          val action = notificationObject[NotificationKey.KEY_ACTION.value].asString
          val notificationKey = notificationObject[NotificationKey.KEY_NOTIFICATION_KEY.value].asString
          val type = notificationObject[NotificationKey.KEY_TYPE.value].asString
          val key = notificationObject[NotificationKey.KEY_KEY.value].asString

          if (action == NotificationValue.VALUE_OPEN.value) {
            if (type == NotificationValue.VALUE_ERECRUITMENTDETAIL.value) {
              if (key.isNotEmpty()) {
                // A non-numeric root key throws here and is swallowed, leaving
                // notificationScreenDataRoot null, so the nested result is used instead.
                notificationScreenDataRoot = NotificationScreenData(
                  ErecruitmentDetailActivity::class.java,
                  parcelData = ErecruitmentDetailParcelData(candidateId = key.toInt()),
                  parcelDataType = "parcel_data",
                  notificationKey = notificationKey,
                  isClearTask = false,
                )
              }
            }
          }
        } catch (e: Exception) {
          // No-op
        }

        listOfNotNull(notificationScreenDataRoot, notificationScreenDataObject).firstOrNull()
      }

      6 -> {
        val notificationObjectString = p1 as String
        var notificationScreenDataRoot: NotificationScreenData? = null
        val notificationScreenDataObject = try {
          val notificationObject = JsonParser.parseString(notificationObjectString).asJsonObject
          val action = notificationObject[NotificationKey.KEY_ACTION.value].asString
          val notificationId = notificationObject[NotificationKey.KEY_NOTIFICATION_ID.value].asString

          val notifObj = if (notificationObject[NotificationKey.KEY_OBJECT.value].isJsonObject) {
              notificationObject[NotificationKey.KEY_OBJECT.value].asJsonObject
            } else {
              JsonParser.parseString(notificationObject[NotificationKey.KEY_OBJECT.value].asString).asJsonObject
            }
          val type = notifObj[NotificationKey.KEY_TYPE.value].asString

          if (action == NotificationValue.VALUE_OPEN.value) {
            // This type carries no key, so the payload needs only action, id and type; KEY_KEY is
            // never read in this case.
            if (type == NotificationValue.VALUE_CHANGEPASSWORD.value) {
              NotificationScreenData(
                ChangePasswordUserActivity::class.java,
                notificationKey = notificationId,
                isClearTask = false,
              )
            } else {
              null
            }
          } else {
            null
          }
        } catch (e: Exception) {
          null
        }

        try {
          val notificationObject = JsonParser.parseString(notificationObjectString).asJsonObject
          val action = notificationObject[NotificationKey.KEY_ACTION.value].asString
          val notificationKey = notificationObject[NotificationKey.KEY_NOTIFICATION_KEY.value].asString
          val type = notificationObject[NotificationKey.KEY_TYPE.value].asString

          if (action == NotificationValue.VALUE_OPEN.value) {
            // The root form likewise ignores KEY_KEY, so a payload without it still matches.
            if (type == NotificationValue.VALUE_CHANGEPASSWORD.value) {
              notificationScreenDataRoot = NotificationScreenData(
                ChangePasswordUserActivity::class.java,
                notificationKey = notificationKey,
                isClearTask = false,
              )
            }
          }
        } catch (e: Exception) {
          // No-op
        }

        listOfNotNull(notificationScreenDataRoot, notificationScreenDataObject).firstOrNull()
      }

      // Contest detail payloads are handled in parseContestNotification, which resolves the root
      // and nested forms in the same order as the inline cases.
      7 -> parseContestNotification(p1)

      8 -> {
        val notificationObjectString = p1 as String
        var notificationScreenDataRoot: NotificationScreenData? = null
        val notificationScreenDataObject = try {
          val notificationObject = JsonParser.parseString(notificationObjectString).asJsonObject
          val action = notificationObject[NotificationKey.KEY_ACTION.value].asString
          val notificationId = notificationObject[NotificationKey.KEY_NOTIFICATION_ID.value].asString

          val notifObj = if (notificationObject[NotificationKey.KEY_OBJECT.value].isJsonObject) {
              notificationObject[NotificationKey.KEY_OBJECT.value].asJsonObject
            } else {
              JsonParser.parseString(notificationObject[NotificationKey.KEY_OBJECT.value].asString).asJsonObject
            }
          val type = notifObj[NotificationKey.KEY_TYPE.value].asString

          if (action == NotificationValue.VALUE_OPEN.value) {
            if (type == NotificationValue.VALUE_NEWAVAILABLEONLINELEAD.value) {
              NotificationScreenData(
                FindLeadActivity::class.java,
                notificationKey = notificationId,
                isClearTask = false,
              )
            } else {
              null
            }
          } else {
            null
          }
        } catch (e: Exception) {
          null
        }

        try {
          val notificationObject = JsonParser.parseString(notificationObjectString).asJsonObject
          val action = notificationObject[NotificationKey.KEY_ACTION.value].asString
          val notificationKey = notificationObject[NotificationKey.KEY_NOTIFICATION_KEY.value].asString
          val type = notificationObject[NotificationKey.KEY_TYPE.value].asString

          if (action == NotificationValue.VALUE_OPEN.value) {
            if (type == NotificationValue.VALUE_NEWAVAILABLEONLINELEAD.value) {
              notificationScreenDataRoot = NotificationScreenData(
                FindLeadActivity::class.java,
                notificationKey = notificationKey,
                isClearTask = false,
              )
            }
          }
        } catch (e: Exception) {
          // No-op
        }

        listOfNotNull(notificationScreenDataRoot, notificationScreenDataObject).firstOrNull()
      }

      9 -> parseEflkNotification(p1)
      10 -> parseRecruitmentNotification(p1)
      11 -> parseAepNotification(p1)
      12 -> parsePolicyNotification(p1)
      13 -> parseSqBoxNotification(p1)
      14 -> parseActivityNotification(p1)

      // Returns Unit without reading p1.
      15 -> Unit

      // p1 must be the inflated item View; a new holder is created on each call.
      16 -> {
        val view = p1 as View
        AttachmentHeaderViewHolder(view)
      }

      17 -> {
        val view = p1 as View
        AttachmentItemViewHolder(view)
      }

      18 -> {
        val item = p1 as EFLKForm.Identity
        // Returns true only when item.type is 26L or 27L; every other value, including 0, gives
        // false.
        item.type == 26L || item.type == 27L
      }

      19 -> registerErecruitmentModule(p1)
      20 -> registerFourBoxPlusModule(p1)
      21 -> registerLeadModule(p1)
      22 -> registerLeaderboardModule(p1)
      23 -> {
        val view = p1 as View
        ExMonIndexActivityViewHolder(view)
      }

      24 -> {
        val view = p1 as View
        ExMonIndexAvcsViewHolder(view)
      }

      25 -> {
        val view = p1 as View
        ExMonIndexPieListViewHolder(view)
      }

      26 -> returnFalse(p1)
      27 -> onCallbackDone(p1)
      28 -> onWebViewLoaded(p1)

      else -> {
        // Any index not handled above, including negative ones and values above 28, registers the
        // presales monitoring definitions on the module.
        val module = p1 as Module
        val moduleRootScope = presalesActivityMonitoringState
        // These definitions come from LeadDefinitionDispatcher indices 14 to 18, not from
        // DefinitionDispatcher.
        module.factory<PresalesActivityMonitoringUsecase>(
          definition = LeadDefinitionDispatcher(14) as Definition<PresalesActivityMonitoringUsecase>,
        )

        module.factory<PresalesActivityMonitoringIndexViewModel>(
          definition = LeadDefinitionDispatcher(15) as Definition<PresalesActivityMonitoringIndexViewModel>,
        )

        module.factory<PresalesActivityMonitoringIndexSortByViewModel>(
          definition = LeadDefinitionDispatcher(16) as Definition<PresalesActivityMonitoringIndexSortByViewModel>,
        )

        module.factory<PresalesActivityMonitoringAgentViewModel>(
          definition = LeadDefinitionDispatcher(17) as Definition<PresalesActivityMonitoringAgentViewModel>,
        )

        module.factory<PresalesActivityMonitoringPeriodViewModel>(
          definition = LeadDefinitionDispatcher(18) as Definition<PresalesActivityMonitoringPeriodViewModel>,
        )
        Unit
      }
    }
  }

  // The target may be given in a nested object or at the root of the payload; the root form wins.
  private fun parseContestNotification(p1: Any?): Any? {
    val notificationObjectString = p1 as String
    var notificationScreenDataRoot: NotificationScreenData? = null
    val notificationScreenDataObject = try {
      val notificationObject = JsonParser.parseString(notificationObjectString).asJsonObject
      val action = notificationObject[NotificationKey.KEY_ACTION.value].asString
      val notificationId = notificationObject[NotificationKey.KEY_NOTIFICATION_ID.value].asString

      val notifObj = if (notificationObject[NotificationKey.KEY_OBJECT.value].isJsonObject) {
          notificationObject[NotificationKey.KEY_OBJECT.value].asJsonObject
        } else {
          JsonParser.parseString(notificationObject[NotificationKey.KEY_OBJECT.value].asString).asJsonObject
        }
      val type = notifObj[NotificationKey.KEY_TYPE.value].asString
      val key = notifObj[NotificationKey.KEY_KEY.value].asString

      if (action == NotificationValue.VALUE_OPEN.value) {
        if (type == NotificationValue.VALUE_CONTESTDETAIL.value) {
          if (key.isNotEmpty()) {
            NotificationScreenData(
              ContestDetailActivity::class.java,
              parcelData = ContestDetailParcelData(contestId = key),
              parcelDataType = "parcel_data",
              notificationKey = notificationId,
              isClearTask = false,
            )
          } else {
            null
          }
        } else {
          null
        }
      } else {
        null
      }
    } catch (e: Exception) {
      null
    }

    try {
      val notificationObject = JsonParser.parseString(notificationObjectString).asJsonObject
      val action = notificationObject[NotificationKey.KEY_ACTION.value].asString
      val notificationKey = notificationObject[NotificationKey.KEY_NOTIFICATION_KEY.value].asString
      val type = notificationObject[NotificationKey.KEY_TYPE.value].asString
      val key = notificationObject[NotificationKey.KEY_KEY.value].asString

      if (action == NotificationValue.VALUE_OPEN.value) {
        if (type == NotificationValue.VALUE_CONTESTDETAIL.value) {
          if (key.isNotEmpty()) {
            notificationScreenDataRoot = NotificationScreenData(
              ContestDetailActivity::class.java,
              parcelData = ContestDetailParcelData(contestId = key),
              parcelDataType = "parcel_data",
              notificationKey = notificationKey,
              isClearTask = false,
            )
          }
        }
      }
    } catch (e: Exception) {
      // No-op
    }

    return listOfNotNull(notificationScreenDataRoot, notificationScreenDataObject).firstOrNull()
  }

  /**
   * Same two-form parsing as the other notification parsers, with the added isReview flag
   * selecting the EFLK owner type.
   */
  private fun parseEflkNotification(p1: Any?): Any? {
    val notificationObjectString = p1 as String
    var notificationScreenDataRoot: NotificationScreenData? = null
    val notificationScreenDataObject = try {
      val notificationObject = JsonParser.parseString(notificationObjectString).asJsonObject
      val action = notificationObject[NotificationKey.KEY_ACTION.value].asString
      val notificationId = notificationObject[NotificationKey.KEY_NOTIFICATION_ID.value].asString

      val notifObj = if (notificationObject[NotificationKey.KEY_OBJECT.value].isJsonObject) {
          notificationObject[NotificationKey.KEY_OBJECT.value].asJsonObject
        } else {
          JsonParser.parseString(notificationObject[NotificationKey.KEY_OBJECT.value].asString).asJsonObject
        }
      val type = notifObj[NotificationKey.KEY_TYPE.value].asString
      val key = notifObj[NotificationKey.KEY_KEY.value].asString
      // isReview is read before the type check, so a payload of this type that lacks the flag
      // fails the whole nested form. The root form below behaves the same way.
      val isReview = notifObj[NotificationKey.KEY_ISREVIEW.value].asBoolean

      if (action == NotificationValue.VALUE_OPEN.value) {
        if (type == NotificationValue.VALUE_EFLKDETAIL.value) {
          if (key.isNotEmpty()) {
            // A true review flag opens the team list owner type; false opens the user's own list.
            val eflkType = if (isReview) EFLKOwnerType.MY_TEAM_EFLK else EFLKOwnerType.MY_EFLK
            NotificationScreenData(
              EFLKIndexActivity::class.java,
              parcelData = EFLKIndexParcelData(ownerType = eflkType, id = key),
              parcelDataType = "parcel_data",
              notificationKey = notificationId,
              isClearTask = false,
            )
          } else {
            null
          }
        } else {
          null
        }
      } else {
        null
      }
    } catch (e: Exception) {
      null
    }

    try {
      val notificationObject = JsonParser.parseString(notificationObjectString).asJsonObject
      val action = notificationObject[NotificationKey.KEY_ACTION.value].asString
      val notificationKey = notificationObject[NotificationKey.KEY_NOTIFICATION_KEY.value].asString
      val type = notificationObject[NotificationKey.KEY_TYPE.value].asString
      val key = notificationObject[NotificationKey.KEY_KEY.value].asString
      // The root form requires its own isReview field; the nested one is not consulted here.
      val isReview = notificationObject[NotificationKey.KEY_ISREVIEW.value].asBoolean

      if (action == NotificationValue.VALUE_OPEN.value) {
        if (type == NotificationValue.VALUE_EFLKDETAIL.value) {
          if (key.isNotEmpty()) {
            val eflkType = if (isReview) EFLKOwnerType.MY_TEAM_EFLK else EFLKOwnerType.MY_EFLK
            notificationScreenDataRoot = NotificationScreenData(
              EFLKIndexActivity::class.java,
              parcelData = EFLKIndexParcelData(ownerType = eflkType, id = key),
              parcelDataType = "parcel_data",
              notificationKey = notificationKey,
              isClearTask = false,
            )
          }
        }
      }
    } catch (e: Exception) {
      // No-op
    }

    return listOfNotNull(notificationScreenDataRoot, notificationScreenDataObject).firstOrNull()
  }

  /**
   * Opens the recruitment list rather than a detail screen, so only action and type are checked
   * and no key is read.
   */
  private fun parseRecruitmentNotification(p1: Any?): Any? {
    val notificationObjectString = p1 as String
    var notificationScreenDataRoot: NotificationScreenData? = null
    val notificationScreenDataObject = try {
      val notificationObject = JsonParser.parseString(notificationObjectString).asJsonObject
      val action = notificationObject[NotificationKey.KEY_ACTION.value].asString
      val notificationId = notificationObject[NotificationKey.KEY_NOTIFICATION_ID.value].asString

      val notifObj = if (notificationObject[NotificationKey.KEY_OBJECT.value].isJsonObject) {
          notificationObject[NotificationKey.KEY_OBJECT.value].asJsonObject
        } else {
          JsonParser.parseString(notificationObject[NotificationKey.KEY_OBJECT.value].asString).asJsonObject
        }
      val type = notifObj[NotificationKey.KEY_TYPE.value].asString

      if (action == NotificationValue.VALUE_OPEN.value) {
        if (type == NotificationValue.VALUE_NEWAVAILABLERECRUITEE.value) {
          NotificationScreenData(
            ERecruitmentActivity::class.java,
            notificationKey = notificationId,
            isClearTask = false,
          )
        } else {
          null
        }
      } else {
        null
      }
    } catch (e: Exception) {
      null
    }

    try {
      val notificationObject = JsonParser.parseString(notificationObjectString).asJsonObject
      val action = notificationObject[NotificationKey.KEY_ACTION.value].asString
      val notificationKey = notificationObject[NotificationKey.KEY_NOTIFICATION_KEY.value].asString
      val type = notificationObject[NotificationKey.KEY_TYPE.value].asString

      if (action == NotificationValue.VALUE_OPEN.value) {
        if (type == NotificationValue.VALUE_NEWAVAILABLERECRUITEE.value) {
          notificationScreenDataRoot = NotificationScreenData(
            ERecruitmentActivity::class.java,
            notificationKey = notificationKey,
            isClearTask = false,
          )
        }
      }
    } catch (e: Exception) {
      // No-op
    }

    return listOfNotNull(notificationScreenDataRoot, notificationScreenDataObject).firstOrNull()
  }

  /**
   * Requires type VALUE_EVENTDETAIL and a non-empty key, which becomes the event id. The root form
   * wins over the nested one.
   */
  private fun parseAepNotification(p1: Any?): Any? {
    val notificationObjectString = p1 as String
    var notificationScreenDataRoot: NotificationScreenData? = null
    val notificationScreenDataObject = try {
      val notificationObject = JsonParser.parseString(notificationObjectString).asJsonObject
      val action = notificationObject[NotificationKey.KEY_ACTION.value].asString
      val notificationId = notificationObject[NotificationKey.KEY_NOTIFICATION_ID.value].asString

      val notifObj = if (notificationObject[NotificationKey.KEY_OBJECT.value].isJsonObject) {
          notificationObject[NotificationKey.KEY_OBJECT.value].asJsonObject
        } else {
          JsonParser.parseString(notificationObject[NotificationKey.KEY_OBJECT.value].asString).asJsonObject
        }
      val key = notifObj[NotificationKey.KEY_KEY.value].asString
      val type = notifObj[NotificationKey.KEY_TYPE.value].asString

      if (action == NotificationValue.VALUE_OPEN.value) {
        if (type == NotificationValue.VALUE_EVENTDETAIL.value) {
          if (key.isNotEmpty()) {
            NotificationScreenData(
              AEPActivity::class.java,
              parcelData = AepParcelData(eventId = key),
              parcelDataType = "parcel_data",
              notificationKey = notificationId,
              isClearTask = false,
            )
          } else {
            null
          }
        } else {
          null
        }
      } else {
        null
      }
    } catch (e: Exception) {
      null
    }

    try {
      val notificationObject = JsonParser.parseString(notificationObjectString).asJsonObject
      val action = notificationObject[NotificationKey.KEY_ACTION.value].asString
      val notificationKey = notificationObject[NotificationKey.KEY_NOTIFICATION_KEY.value].asString
      val key = notificationObject[NotificationKey.KEY_KEY.value].asString
      val type = notificationObject[NotificationKey.KEY_TYPE.value].asString

      if (action == NotificationValue.VALUE_OPEN.value) {
        if (type == NotificationValue.VALUE_EVENTDETAIL.value) {
          if (key.isNotEmpty()) {
            notificationScreenDataRoot = NotificationScreenData(
              AEPActivity::class.java,
              parcelData = AepParcelData(eventId = key),
              parcelDataType = "parcel_data",
              notificationKey = notificationKey,
              isClearTask = false,
            )
          }
        }
      }
    } catch (e: Exception) {
      // No-op
    }

    return listOfNotNull(notificationScreenDataRoot, notificationScreenDataObject).firstOrNull()
  }

  /**
   * The key is passed through unchanged as the policy number; only an empty key is rejected.
   */
  private fun parsePolicyNotification(p1: Any?): Any? {
    val notificationObjectString = p1 as String
    var notificationScreenDataRoot: NotificationScreenData? = null
    val notificationScreenDataObject = try {
      val notificationObject = JsonParser.parseString(notificationObjectString).asJsonObject
      val action = notificationObject[NotificationKey.KEY_ACTION.value].asString
      val notificationId = notificationObject[NotificationKey.KEY_NOTIFICATION_ID.value].asString

      val notifObj = if (notificationObject[NotificationKey.KEY_OBJECT.value].isJsonObject) {
          notificationObject[NotificationKey.KEY_OBJECT.value].asJsonObject
        } else {
          JsonParser.parseString(notificationObject[NotificationKey.KEY_OBJECT.value].asString).asJsonObject
        }
      val key = notifObj[NotificationKey.KEY_KEY.value].asString
      val type = notifObj[NotificationKey.KEY_TYPE.value].asString

      if (action == NotificationValue.VALUE_OPEN.value) {
        if (type == NotificationValue.VALUE_POLICYDETAIL.value) {
          if (key.isNotEmpty()) {
            NotificationScreenData(
              PolisDetailActivity::class.java,
              parcelData = PolisDetailParcelData(policyNumber = key),
              parcelDataType = "parcel_data",
              notificationKey = notificationId,
              isClearTask = false,
            )
          } else {
            null
          }
        } else {
          null
        }
      } else {
        null
      }
    } catch (e: Exception) {
      null
    }

    try {
      val notificationObject = JsonParser.parseString(notificationObjectString).asJsonObject
      val action = notificationObject[NotificationKey.KEY_ACTION.value].asString
      val notificationKey = notificationObject[NotificationKey.KEY_NOTIFICATION_KEY.value].asString
      val key = notificationObject[NotificationKey.KEY_KEY.value].asString
      val type = notificationObject[NotificationKey.KEY_TYPE.value].asString

      if (action == NotificationValue.VALUE_OPEN.value) {
        if (type == NotificationValue.VALUE_POLICYDETAIL.value) {
          if (key.isNotEmpty()) {
            notificationScreenDataRoot = NotificationScreenData(
              PolisDetailActivity::class.java,
              parcelData = PolisDetailParcelData(policyNumber = key),
              parcelDataType = "parcel_data",
              notificationKey = notificationKey,
              isClearTask = false,
            )
          }
        }
      }
    } catch (e: Exception) {
      // No-op
    }

    return listOfNotNull(notificationScreenDataRoot, notificationScreenDataObject).firstOrNull()
  }

  /**
   * The key is passed unchanged to SQBoxDetailParcelData; the root form wins over the nested form.
   */
  private fun parseSqBoxNotification(p1: Any?): Any? {
    val notificationObjectString = p1 as String
    var notificationScreenDataRoot: NotificationScreenData? = null
    val notificationScreenDataObject = try {
      val notificationObject = JsonParser.parseString(notificationObjectString).asJsonObject
      val action = notificationObject[NotificationKey.KEY_ACTION.value].asString
      val notificationId = notificationObject[NotificationKey.KEY_NOTIFICATION_ID.value].asString

      val notifObj = if (notificationObject[NotificationKey.KEY_OBJECT.value].isJsonObject) {
          notificationObject[NotificationKey.KEY_OBJECT.value].asJsonObject
        } else {
          JsonParser.parseString(notificationObject[NotificationKey.KEY_OBJECT.value].asString).asJsonObject
        }
      val key = notifObj[NotificationKey.KEY_KEY.value].asString
      val type = notifObj[NotificationKey.KEY_TYPE.value].asString

      if (action == NotificationValue.VALUE_OPEN.value) {
        if (type == NotificationValue.VALUE_SEQUISBOXDETAIL.value) {
          if (key.isNotEmpty()) {
            NotificationScreenData(
              SQBoxDetailActivity::class.java,
              parcelData = SQBoxDetailParcelData(key),
              parcelDataType = "parcel_data",
              notificationKey = notificationId,
              isClearTask = false,
            )
          } else {
            null
          }
        } else {
          null
        }
      } else {
        null
      }
    } catch (e: Exception) {
      null
    }

    try {
      val notificationObject = JsonParser.parseString(notificationObjectString).asJsonObject
      val action = notificationObject[NotificationKey.KEY_ACTION.value].asString
      val notificationKey = notificationObject[NotificationKey.KEY_NOTIFICATION_KEY.value].asString
      val key = notificationObject[NotificationKey.KEY_KEY.value].asString
      val type = notificationObject[NotificationKey.KEY_TYPE.value].asString

      if (action == NotificationValue.VALUE_OPEN.value) {
        if (type == NotificationValue.VALUE_SEQUISBOXDETAIL.value) {
          if (key.isNotEmpty()) {
            notificationScreenDataRoot = NotificationScreenData(
              SQBoxDetailActivity::class.java,
              parcelData = SQBoxDetailParcelData(key),
              parcelDataType = "parcel_data",
              notificationKey = notificationKey,
              isClearTask = false,
            )
          }
        }
      }
    } catch (e: Exception) {
      // No-op
    }

    return listOfNotNull(notificationScreenDataRoot, notificationScreenDataObject).firstOrNull()
  }

  /**
   * isAEPKPP is always false for screens opened from this notification type.
   */
  private fun parseActivityNotification(p1: Any?): Any? {
    val notificationObjectString = p1 as String
    var notificationScreenDataRoot: NotificationScreenData? = null
    val notificationScreenDataObject = try {
      val notificationObject = JsonParser.parseString(notificationObjectString).asJsonObject
      val action = notificationObject[NotificationKey.KEY_ACTION.value].asString
      val notificationId = notificationObject[NotificationKey.KEY_NOTIFICATION_ID.value].asString

      val notifObj = if (notificationObject[NotificationKey.KEY_OBJECT.value].isJsonObject) {
          notificationObject[NotificationKey.KEY_OBJECT.value].asJsonObject
        } else {
          JsonParser.parseString(notificationObject[NotificationKey.KEY_OBJECT.value].asString).asJsonObject
        }
      val type = notifObj[NotificationKey.KEY_TYPE.value].asString
      val key = notifObj[NotificationKey.KEY_KEY.value].asString

      if (action == NotificationValue.VALUE_OPEN.value) {
        if (type == NotificationValue.VALUE_ACTIVITYDETAIL.value) {
          if (key.isNotEmpty()) {
            NotificationScreenData(
              ActDetailActivity::class.java,
              parcelData = ActDetailActivityParcelData(activityId = key, isAEPKPP = false),
              parcelDataType = "parcel_data",
              notificationKey = notificationId,
              isClearTask = false,
            )
          } else {
            null
          }
        } else {
          null
        }
      } else {
        null
      }
    } catch (e: Exception) {
      null
    }

    try {
      val notificationObject = JsonParser.parseString(notificationObjectString).asJsonObject
      val action = notificationObject[NotificationKey.KEY_ACTION.value].asString
      val notificationKey = notificationObject[NotificationKey.KEY_NOTIFICATION_KEY.value].asString
      val type = notificationObject[NotificationKey.KEY_TYPE.value].asString
      val key = notificationObject[NotificationKey.KEY_KEY.value].asString

      if (action == NotificationValue.VALUE_OPEN.value) {
        if (type == NotificationValue.VALUE_ACTIVITYDETAIL.value) {
          if (key.isNotEmpty()) {
            notificationScreenDataRoot = NotificationScreenData(
              ActDetailActivity::class.java,
              parcelData = ActDetailActivityParcelData(activityId = key, isAEPKPP = false),
              parcelDataType = "parcel_data",
              notificationKey = notificationKey,
              isClearTask = false,
            )
          }
        }
      }
    } catch (e: Exception) {
      // No-op
    }

    return listOfNotNull(notificationScreenDataRoot, notificationScreenDataObject).firstOrNull()
  }

  private fun registerErecruitmentModule(p1: Any?): Any? {
    val module = p1 as Module
    val moduleRootScope = ErecruitmentModule.erecruitmentModule
    // Registers the recruitment list use case, view model and take-candidate use case, all as
    // factories from DefinitionDispatcher indices 16 to 18.
    module.factory<GetListERecruitment>(
      definition = DefinitionDispatcher(16) as Definition<GetListERecruitment>,
    )

    module.factory<ErecruitmentListViewModel>(
      definition = DefinitionDispatcher(17) as Definition<ErecruitmentListViewModel>,
    )

    module.factory<TakeCandidateUseCase>(
      definition = DefinitionDispatcher(18) as Definition<TakeCandidateUseCase>,
    )
    return Unit
  }

  private fun registerFourBoxPlusModule(p1: Any?): Any? {
    val module = p1 as Module
    val moduleRootScope = fourBoxPlusConfig
    // The API, gateway and use case are singletons; only the two view models are created per
    // resolution.
    module.single<FourBoxPlusApi>(
      definition = DefinitionDispatcher(19) as Definition<FourBoxPlusApi>,
    )

    module.single<FourBoxPlusApiGateway>(
      definition = DefinitionDispatcher(20) as Definition<FourBoxPlusApiGateway>,
    )

    module.single<FourBoxPlusUsecase>(
      definition = DefinitionDispatcher(21) as Definition<FourBoxPlusUsecase>,
    )

    module.factory<FourBoxPlusIndexViewModel>(
      definition = DefinitionDispatcher(22) as Definition<FourBoxPlusIndexViewModel>,
    )

    module.factory<FourBoxPlusDetailViewModel>(
      definition = DefinitionDispatcher(23) as Definition<FourBoxPlusDetailViewModel>,
    )
    return Unit
  }

  private fun registerLeadModule(p1: Any?): Any? {
    val module = p1 as Module
    val moduleRootScope = LeadModule.moduleRootScope
    // Service and gateway are shared singletons; use cases and view models are created per
    // resolution.
    module.single<LeadService>(
      definition = DefinitionDispatcher(24) as Definition<LeadService>,
    )

    module.single<LeadGateway>(
      definition = DefinitionDispatcher(25) as Definition<LeadGateway>,
    )

    module.factory<GetMasterDataForProfilUseCase>(
      definition = DefinitionDispatcher(26) as Definition<GetMasterDataForProfilUseCase>,
    )

    module.factory<GetProfilDetailUseCase>(
      definition = DefinitionDispatcher(27) as Definition<GetProfilDetailUseCase>,
    )

    module.factory<ProfileDetailViewModelImpl>(
      definition = DefinitionDispatcher(28) as Definition<ProfileDetailViewModelImpl>,
    )

    module.factory<InitUseCase>(
      definition = DefinitionDispatcher(29) as Definition<InitUseCase>,
    )

    // From here the definitions switch to LeadDefinitionDispatcher, starting again at index 0.
    module.factory<SubmitDetailUseCase>(
      definition = LeadDefinitionDispatcher(0) as Definition<SubmitDetailUseCase>,
    )

    module.factory<EditDetailViewModelImpl>(
      definition = LeadDefinitionDispatcher(1) as Definition<EditDetailViewModelImpl>,
    )
    return Unit
  }

  private fun registerLeaderboardModule(p1: Any?): Any? {
    val module = p1 as Module
    val moduleRootScope = leaderboardModule
    // All leaderboard definitions use LeadDefinitionDispatcher indices 2 to 5. API, gateway and
    // use case are singletons, and the index view model is a factory.
    module.single<LeaderboardApi>(
      definition = LeadDefinitionDispatcher(2) as Definition<LeaderboardApi>,
    )

    module.single<LeaderboardApiGateway>(
      definition = LeadDefinitionDispatcher(3) as Definition<LeaderboardApiGateway>,
    )

    module.single<LeaderboardUsecase>(
      definition = LeadDefinitionDispatcher(4) as Definition<LeaderboardUsecase>,
    )

    module.factory<LeaderboardIndexViewModel>(
      definition = LeadDefinitionDispatcher(5) as Definition<LeaderboardIndexViewModel>,
    )
    return Unit
  }

  /**
   * Always returns false, whatever p1 is, including null.
   */
  private fun returnFalse(p1: Any?): Any? {
    return false
  }

  /**
   * Always returns Unit; p1 is ignored.
   */
  private fun onCallbackDone(p1: Any?): Any? {
    return Unit
  }

  /**
   * Always returns Unit; p1 is ignored.
   */
  private fun onWebViewLoaded(p1: Any?): Any? {
    return Unit
  }
}
