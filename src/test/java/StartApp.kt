/*
 * Runs the app end to end under Robolectric with native graphics. The mod server starts once
 * before the class, then MainActivity launches and the test waits until the third Home row shows
 * its image. It then draws the whole window into an ARGB bitmap saved as PNG, and walks the view
 * tree for visible, non-empty texts, which it writes one per line and prints.
 */
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.apps.fluity.dolli.fragments.home.HomeFragment
import java.io.File
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import support.AppRun
import us.mods.bedwars.R

/**
 * Starts the app as users get it, outside the default test set: serves the stubs/ mods, launches
 * MainActivity and writes the screen to target/screen.png and its visible texts to target/screen.txt.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val activity = AppRun.launch()
        val home = AppRun.fragment(activity) as HomeFragment
        // Position 2 is the third row; a null holder or a missing drawable keeps the wait going,
        // so the snapshot follows the last row's image.
        AppRun.waitUntil {
            val lastRow = home.binding.list.findViewHolderForAdapterPosition(2)?.itemView
            lastRow?.findViewById<ImageView>(R.id.image)?.drawable != null
        }
        AppRun.idle(500)
        val screen = activity.window.decorView
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(bitmap))
        File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val texts = ArrayList<String>()
        // Depth-first recursion keeps texts in view-tree order; isShown drops views hidden
        // themselves or through any ancestor.
        fun collect(view: View) {
            if (view is TextView && view.isShown && view.text.isNotEmpty()) texts.add(view.text.toString())
            if (view is ViewGroup) (0 until view.childCount).forEach { collect(view.getChildAt(it)) }
        }
        collect(screen)
        File("target/screen.txt").writeText(texts.joinToString("\n", postfix = "\n"))
        println("Screen: target/screen.png\n" + texts.joinToString("\n"))
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun serve() = AppRun.startServer()
    }
}
