/*
 * One notification's title and body, its read and sent times kept as strings, and its category.
 */
package com.welvotix.sequispro.android.core.entity

data class NotificationDetail(
    val title: String = String.empty(),
    val body: String = String.empty(),
    val readAt: String = String.empty(),
    val sentAt: String = String.empty(),
    val notificationCategory: NotificationCategory = NotificationCategory()
)
