package com.welvotix.sequispro.server

import com.google.gson.JsonArray
import com.google.gson.JsonObject

/**
 * The stand-in server's SQBox content library (sqbox/types, sqbox/posts, sqbox/posts/{id}, and the files the
 * posts link to), kept in memory: types and posts are added through [addType] and [addPost].
 */
class SQBoxContent(private val baseUrl: () -> String) {

    class File(val name: String, val extension: String, val type: String, val contentType: String, val bytes: ByteArray)

    private class Post(
        val id: String, val title: String, val description: String, val typeId: String,
        val updatedAt: String, val downloadable: Boolean, val files: List<File>,
    )

    private val types = LinkedHashMap<String, String>()
    private val posts = ArrayList<Post>()
    var pageSize = 10

    @Synchronized
    fun addType(id: String, name: String) {
        types[id] = name
    }

    /** Adds a post (newest first in the list) and returns its id. */
    @Synchronized
    fun addPost(title: String, description: String, typeId: String, updatedAt: String, downloadable: Boolean, files: List<File>): String {
        val id = (posts.size + 1).toString()
        posts.add(0, Post(id, title, description, typeId, updatedAt, downloadable, files))
        return id
    }

    /** The JSON reply for a signed-in SQBox call, the bytes of a linked file, or null when [call] is not SQBox's. */
    @Synchronized
    fun route(call: String, query: Map<String, String>): Pair<Int, Any>? {
        val path = call.substringAfter(' ')
        return when {
            call == "GET sqbox/types" -> 200 to JsonObject().apply {
                add("data", JsonArray().apply {
                    types.forEach { (id, name) ->
                        add(record(id, "sqbox_type", JsonObject().apply { addProperty("id", id); addProperty("name", name) }))
                    }
                })
            }
            call == "GET sqbox/posts" -> 200 to page(query)
            call.startsWith("GET sqbox/posts/") -> posts.firstOrNull { it.id == path.removePrefix("sqbox/posts/") }
                ?.let { 200 to JsonObject().apply { add("data", record(it.id, "sqbox_post", detail(it))) } }
                ?: (404 to JsonObject().apply { addProperty("error", "Konten tidak ditemukan"); addProperty("error_code", "not_found") })
            call.startsWith("GET sqbox/files/") -> {
                val (postId, index) = path.removePrefix("sqbox/files/").split('/').let { it[0] to it[1].toInt() }
                posts.firstOrNull { it.id == postId }?.files?.getOrNull(index)?.let { 200 to it }
            }
            else -> null
        }
    }

    private fun page(query: Map<String, String>): JsonObject {
        val title = query["title"].orEmpty()
        val typeId = query["type_id"].orEmpty()
        val attachment = query["attachment_type"].orEmpty()
        val found = posts.filter { post ->
            post.title.contains(title, ignoreCase = true) &&
                (typeId.isEmpty() || post.typeId == typeId) &&
                (attachment.isEmpty() || post.files.any { it.type == attachment })
        }
        val pages = maxOf(1, (found.size + pageSize - 1) / pageSize)
        val current = query["page"]?.toIntOrNull() ?: 1
        return JsonObject().apply {
            add("data", JsonArray().apply {
                found.drop((current - 1) * pageSize).take(pageSize).forEach { post ->
                    add(record(post.id, "sqbox_post", summary(post)))
                }
            })
            add("meta", JsonObject().apply {
                add("pagination", JsonObject().apply {
                    addProperty("current_page", current.toString())
                    addProperty("limit", pageSize.toString())
                    addProperty("next_page", if (current < pages) (current + 1).toString() else "")
                    addProperty("prev_page", if (current > 1) (current - 1).toString() else "")
                    addProperty("total_pages", pages.toString())
                })
            })
        }
    }

    private fun summary(post: Post) = common(post).apply {
        addProperty("category", types[post.typeId].orEmpty())
        add("files", files(post, withUrl = false))
    }

    private fun detail(post: Post) = common(post).apply {
        addProperty("downloadable", post.downloadable)
        add("files", files(post, withUrl = true))
    }

    private fun common(post: Post) = JsonObject().apply {
        addProperty("title", post.title)
        addProperty("description", post.description)
        addProperty("type_id", post.typeId)
        addProperty("type_name", types[post.typeId].orEmpty())
        addProperty("updated_at", post.updatedAt)
    }

    private fun files(post: Post, withUrl: Boolean) = JsonObject().apply {
        add("data", JsonArray().apply {
            post.files.forEachIndexed { index, file ->
                add(record("${post.id}-$index", "file", JsonObject().apply {
                    addProperty("file_name", file.name)
                    addProperty("file_size", file.bytes.size.toString())
                    addProperty("file_type", file.type)
                    addProperty("file_extension", file.extension)
                    if (withUrl) {
                        addProperty("file_url", "${baseUrl()}sqbox/files/${post.id}/$index")
                        addProperty("file_content_type", file.contentType)
                    }
                }))
            }
        })
    }

    private fun record(id: String, type: String, attributes: JsonObject) = JsonObject().apply {
        addProperty("id", id)
        addProperty("type", type)
        add("attributes", attributes)
    }
}
