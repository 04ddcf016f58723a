/*
 * Holds one service's id, title, description, image URL and price.
 */
package app.service

data class ServiceContent(
    val id: Int,
    val title: String,
    val description: String,
    val imageUrl: String,
    val price: Double
)
