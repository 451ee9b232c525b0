package com.welvotix.sequispro.android.core.usecase

import com.google.gson.JsonParser
import com.welvotix.sequispro.android.ActDetailActivityParcelData
import com.welvotix.sequispro.android.AepParcelData
import com.welvotix.sequispro.android.PolisDetailParcelData
import com.welvotix.sequispro.android.SQBoxDetailParcelData
import com.welvotix.sequispro.android.contest.detail.ContestDetailParcelData
import com.welvotix.sequispro.android.core.entity.EFLKOwnerType
import com.welvotix.sequispro.android.core.entity.NotificationKey
import com.welvotix.sequispro.android.core.entity.NotificationScreenData
import com.welvotix.sequispro.android.core.entity.NotificationValue
import com.welvotix.sequispro.android.eflk.eflkindex.EFLKIndexParcelData
import com.welvotix.sequispro.android.findlead.detail.FindLeadDetailParcelData
import com.welvotix.sequispro.android.newerecruitment.detail.ErecruitmentDetailParcelData
import com.welvotix.sequispro.android.notification.detail.NotificationDetailServerViewParam

/**
 * The push / deep-link routing rules that NotificationCheckerUsecaseImpl tries by index (3 to 14):
 * each maps a notification payload to the screen it opens, or to null.
 */
class DeepLinkFunction(val dispatchIndex: Int) : Function1<Any?, Any?> {

  /**
   * payload must be a JSON String; a wrong type throws ClassCastException here, outside
   * every try block, so the exception reaches the caller. Returns NotificationScreenData or null.
   */
  override fun invoke(payload: Any?): Any? {
    return when (dispatchIndex) {
      3 -> {
        // The cast is not inside either try, so a non-String payload throws to the caller instead
        // of yielding null. Text that is not a JSON object, such as "null" or an array, is caught
        // below and yields null.
        val notificationObjectString = payload as String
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
                  screen("NotificationDetailActivity"),
                  screenExtraValue = NotificationDetailServerViewParam(
                    notificationId = notificationId,
                    messageId = key,
                  ),
                  screenExtraName = "notification_server_data",
                  clearAll = false,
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
                  screen("NotificationDetailActivity"),
                  screenExtraValue = NotificationDetailServerViewParam(
                    notificationId = notificationKey,
                    messageId = key,
                  ),
                  screenExtraName = "notification_server_data",
                  clearAll = false,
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
        val notificationObjectString = payload as String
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
                  screen("FindLeadDetailActivity"),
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
                  screen("FindLeadDetailActivity"),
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
        val notificationObjectString = payload as String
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
                  screen("newerecruitment.detail.ErecruitmentDetailActivity"),
                  screenExtraValue = ErecruitmentDetailParcelData(recruitmentId = key.toInt()),
                  screenExtraName = "parcel_data",
                  notificationId = notificationId,
                  clearAll = false,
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
                  screen("newerecruitment.detail.ErecruitmentDetailActivity"),
                  screenExtraValue = ErecruitmentDetailParcelData(recruitmentId = key.toInt()),
                  screenExtraName = "parcel_data",
                  notificationId = notificationKey,
                  clearAll = false,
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
        val notificationObjectString = payload as String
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
                screen("changePasswordUser.ChangePasswordUserActivity"),
                notificationId = notificationId,
                clearAll = false,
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
                screen("changePasswordUser.ChangePasswordUserActivity"),
                notificationId = notificationKey,
                clearAll = false,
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
      7 -> parseContestNotification(payload)

      8 -> {
        val notificationObjectString = payload as String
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
                screen("FindLeadActivity"),
                notificationId = notificationId,
                clearAll = false,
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
                screen("FindLeadActivity"),
                notificationId = notificationKey,
                clearAll = false,
              )
            }
          }
        } catch (e: Exception) {
          // No-op
        }

        listOfNotNull(notificationScreenDataRoot, notificationScreenDataObject).firstOrNull()
      }

      9 -> parseEflkNotification(payload)
      10 -> parseRecruitmentNotification(payload)
      11 -> parseAepNotification(payload)
      12 -> parsePolicyNotification(payload)
      13 -> parseSqBoxNotification(payload)
      14 -> parseActivityNotification(payload)
      else -> null
    }
  }

  /** The screen a rule opens, found by its name. */
  private fun screen(name: String): Class<*> = Class.forName("com.welvotix.sequispro.android.$name")

  // The target may be given in a nested object or at the root of the payload; the root form wins.
  private fun parseContestNotification(payload: Any?): Any? {
    val notificationObjectString = payload as String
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
              screen("ContestDetailActivity"),
              screenExtraValue = ContestDetailParcelData(id = key),
              screenExtraName = "parcel_data",
              notificationId = notificationId,
              clearAll = false,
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
              screen("ContestDetailActivity"),
              screenExtraValue = ContestDetailParcelData(id = key),
              screenExtraName = "parcel_data",
              notificationId = notificationKey,
              clearAll = false,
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
  private fun parseEflkNotification(payload: Any?): Any? {
    val notificationObjectString = payload as String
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
              screen("EFLKIndexActivity"),
              screenExtraValue = EFLKIndexParcelData(eflkOwnerType = eflkType, formId = key),
              screenExtraName = "parcel_data",
              notificationId = notificationId,
              clearAll = false,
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
              screen("EFLKIndexActivity"),
              screenExtraValue = EFLKIndexParcelData(eflkOwnerType = eflkType, formId = key),
              screenExtraName = "parcel_data",
              notificationId = notificationKey,
              clearAll = false,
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
  private fun parseRecruitmentNotification(payload: Any?): Any? {
    val notificationObjectString = payload as String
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
            screen("ERecruitmentActivity"),
            notificationId = notificationId,
            clearAll = false,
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
            screen("ERecruitmentActivity"),
            notificationId = notificationKey,
            clearAll = false,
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
  private fun parseAepNotification(payload: Any?): Any? {
    val notificationObjectString = payload as String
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
              screen("AEPActivity"),
              screenExtraValue = AepParcelData(eventId = key),
              screenExtraName = "parcel_data",
              notificationId = notificationId,
              clearAll = false,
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
              screen("AEPActivity"),
              screenExtraValue = AepParcelData(eventId = key),
              screenExtraName = "parcel_data",
              notificationId = notificationKey,
              clearAll = false,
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
  private fun parsePolicyNotification(payload: Any?): Any? {
    val notificationObjectString = payload as String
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
              screen("PolisDetailActivity"),
              screenExtraValue = PolisDetailParcelData(invoiceId = key),
              screenExtraName = "parcel_data",
              notificationId = notificationId,
              clearAll = false,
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
              screen("PolisDetailActivity"),
              screenExtraValue = PolisDetailParcelData(invoiceId = key),
              screenExtraName = "parcel_data",
              notificationId = notificationKey,
              clearAll = false,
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
  private fun parseSqBoxNotification(payload: Any?): Any? {
    val notificationObjectString = payload as String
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
              screen("SQBoxDetailActivity"),
              screenExtraValue = SQBoxDetailParcelData(key),
              screenExtraName = "parcel_data",
              notificationId = notificationId,
              clearAll = false,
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
              screen("SQBoxDetailActivity"),
              screenExtraValue = SQBoxDetailParcelData(key),
              screenExtraName = "parcel_data",
              notificationId = notificationKey,
              clearAll = false,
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
   * isReadOnly is always false for screens opened from this notification type.
   */
  private fun parseActivityNotification(payload: Any?): Any? {
    val notificationObjectString = payload as String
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
              screen("ActDetailActivity"),
              screenExtraValue = ActDetailActivityParcelData(id = key, isReadOnly = false),
              screenExtraName = "parcel_data",
              notificationId = notificationId,
              clearAll = false,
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
              screen("ActDetailActivity"),
              screenExtraValue = ActDetailActivityParcelData(id = key, isReadOnly = false),
              screenExtraName = "parcel_data",
              notificationId = notificationKey,
              clearAll = false,
            )
          }
        }
      }
    } catch (e: Exception) {
      // No-op
    }

    return listOfNotNull(notificationScreenDataRoot, notificationScreenDataObject).firstOrNull()
  }
}
