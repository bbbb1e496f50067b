/*
 * Feeds the onboarding ViewPager2 with one page for each entry of the activity's pages list. Each
 * bound page sets an icon, a title from the page's eyebrow and a body. It also sets a subtitle
 * that joins lead and accent text. The accent part is styled with a font and a colour that are
 * fetched from resources on every bind.
 */
package app.activity;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalrelia.courses.OnboardingActivity;

import app.util.Preconditions;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

public final class OnboardingPagerAdapter extends RecyclerView.Adapter {

    public final OnboardingActivity activity;

    public OnboardingPagerAdapter(OnboardingActivity onboardingActivity) {
        this.activity = onboardingActivity;
    }

    @Override
    public final int getItemCount() {
        // The count is read from the live list, so the pager only shows changes to pages after a
        // notify call.
        return this.activity.pages.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast relies on onCreateViewHolder returning a PageViewHolder.
        PageViewHolder pageViewHolder = (PageViewHolder) holder;
        OnboardingActivity onboardingActivity = this.activity;
        Page page = onboardingActivity.pages.get(position);
        pageViewHolder.icon.setImageResource(page.image);
        pageViewHolder.titleView.setText(page.eyebrow);
        // When getFont gives null, the accent keeps the default font and only gets the colour
        // span.
        Typeface typeface = ResourcesCompat.getFont(onboardingActivity, 2131230721);
        // The accent part follows the lead text in its own font and color
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(page.lead);
        // Example: a lead of "Study " (6 characters) and an accent of "smarter" (7) give spans
        // running from 6 to 13.
        int length = spannableStringBuilder.length();
        spannableStringBuilder.append(page.accent);
        if (typeface != null) {
            // Text appended at the end would also take the span.
            spannableStringBuilder.setSpan(new TypefaceSpan(typeface), length, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        spannableStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(onboardingActivity, 2131034147)), length, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        pageViewHolder.subtitleView.setText(spannableStringBuilder);
        pageViewHolder.bodyView.setText(page.body);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Preconditions.checkNotNullParameter(viewGroup, "parent");
        // The parent is passed for layout params but the view is not attached, because the
        // RecyclerView adds it itself.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(2131492912, viewGroup, false);
        Preconditions.checkNotNullExpression(inflate, "inflate(...)");
        return new PageViewHolder(inflate);
    }
}
