package html

import android.graphics.drawable.Drawable
import android.graphics.drawable.LevelListDrawable
import android.text.Html
import android.widget.TextView
import coil.imageLoader
import coil.request.ImageRequest

/**
 * Loads each image of the HTML text with coil and shows it in the text once it has loaded.
 */
class HtmlImageGetter(val textView: TextView) : Html.ImageGetter {
    override fun getDrawable(source: String): Drawable {
        val holder = LevelListDrawable()
        val request = ImageRequest.Builder(textView.context)
            .data(source)
            .target { image ->
                holder.addLevel(1, 1, image)
                holder.setBounds(0, 0, image.intrinsicWidth, image.intrinsicHeight)
                holder.level = 1
                // Setting the text again lays it out with the image's size.
                textView.text = textView.text
            }
            .build()
        textView.context.imageLoader.enqueue(request)
        return holder
    }
}
