package app.activity;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalrelia.courses.OnboardingActivity;

import app.colors.Colors;
import app.fonts.IconFactory;
import app.recycler.RecyclerAdapter;
import app.recycler.RecyclerHolder;
import app.util.Preconditions;

/**
 * Binds each onboarding Page into one inflated layout; the item count follows the activity's pages
 * list.
 */
public final class OnboardingPagerAdapter extends RecyclerAdapter {

    public final OnboardingActivity activity;

    public OnboardingPagerAdapter(OnboardingActivity onboardingActivity) {
        this.activity = onboardingActivity;
    }

    @Override
    public final int getItemCount() {
        return this.activity.pages.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerHolder holder, int position) {
        PageViewHolder pageViewHolder = (PageViewHolder) holder;
        OnboardingActivity onboardingActivity = this.activity;
        Page page = (Page) onboardingActivity.pages.get(position);
        pageViewHolder.icon.setImageResource(page.image);
        pageViewHolder.titleView.setText(page.eyebrow);
        Typeface typeface = IconFactory.loadTypeface(onboardingActivity, 2131230721);
        // The accent part follows the lead text in its own font and color
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(page.lead);
        // length marks where the accent starts, so the spans below cover only the accent text.
        int length = spannableStringBuilder.length();
        spannableStringBuilder.append((CharSequence) page.accent);
        // When the font cannot be loaded, the accent keeps the default typeface but still gets its
        // color.
        if (typeface != null) {
            // 33 is SPAN_EXCLUSIVE_INCLUSIVE, so text appended at the end would also take the
            // span.
            spannableStringBuilder.setSpan(new TypefaceSpan(typeface), length, spannableStringBuilder.length(), 33);
        }
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Colors.getColor(onboardingActivity, 2131034147)), length, spannableStringBuilder.length(), 33);
        pageViewHolder.subtitleView.setText(spannableStringBuilder);
        pageViewHolder.bodyView.setText(page.body);
    }

    @Override
    public final RecyclerHolder onCreateViewHolder(ViewGroup viewGroup) {
        Preconditions.checkNotNullParameter(viewGroup, "parent");
        // Inflated without attaching, because the pager adds the view itself.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(2131492912, viewGroup, false);
        Preconditions.checkNotNullExpression(inflate, "inflate(...)");
        return new PageViewHolder(inflate);
    }
}
