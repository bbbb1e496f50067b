/*
 * Yields a view and then, for a view group, each of its descendants, within a sequence builder.
 */
package app.web

import android.view.View
import android.view.ViewGroup
import androidx.core.view.descendants
import kotlin.sequences.SequenceScope

suspend fun SequenceScope<View>.scanChildViews(view: View) {
        yield(view)
        if (view is ViewGroup) {
            yieldAll(view.descendants)
        }
    }
