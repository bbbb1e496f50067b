/*
 * Builds the settings and contact sheets of a SettingsScreen and supplies the actions behind their
 * rows. Each instance holds an owner screen and an index, and invoke switches on that index. The
 * sheet-building branches create new instances with other indexes as the click actions for their
 * buttons and rows, so one class covers both the layout and what each entry does. Every branch
 * reaches the host MainActivity through owner.host. The sheet branches style their views from the
 * host's current Palette and from font values held by the owner.
 */
package app.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalrelia.courses.MainActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.RandomAccess;

import androidx.core.content.res.ResourcesCompat;

import app.function.SheetContent;
import app.strings.StringUtils;
import app.util.Preconditions;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Lambda;

import lazy.LazyValue;

/** One action per index: contact and menu actions, font loading, and the contact and settings sheets. */
public final class SettingsContentBuilder extends Lambda<Object> implements SheetContent {
    /**
     * Fixed at construction; the sheet branches in this class create instances with 0 to 12 as
     * actions for their rows and buttons.
     */
    public final int index;
    public final SettingsScreen owner;

    public SettingsContentBuilder(SettingsScreen sheetViewFactory, int index) {
        // The 0 passed to the Kotlin Lambda base is the arity, matching invoke, which takes no
        // arguments.
        super(0);
        this.index = index;
        this.owner = sheetViewFactory;
    }

    /**
     * Actions return Unit.INSTANCE. Indexes 13 to 15 return the font that ResourcesCompat loads. Index 16 builds the
     * contact sheet, and every other index falls through to the settings sheet.
     */
    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                MainActivity mainActivity = (MainActivity) this.owner.host;
                // The prefilled message is percent-encoded inside the query parameter, so spaces
                // and punctuation survive as one value.
                Uri parse = Uri.parse("https://wa.me/15550100123?text=Hello%20Dr.%20J.%20Doe%2C%20I%20would%20like%20to%20enrol%20in%20the%20MRCS%20A%20preparatory%20course.");
                Preconditions.checkNotNullExpression(parse, "parse(...)");
                mainActivity.openExternal(parse);
                return Unit.INSTANCE;
            case 1:
                // Any failure to start the dialer, such as no app handling the intent, is
                // swallowed, and the click then has no effect.
                try {
                    ((MainActivity) this.owner.host).startActivity(new Intent("android.intent.action.DIAL", Uri.parse("tel:+15550100123")));
                } catch (Exception unused) {
                }
                return Unit.INSTANCE;
            case 2:
                ((MainActivity) this.owner.host).loadPath("index.php#fees");
                return Unit.INSTANCE;
            case 3:
                SettingsScreen sheetViewFactory = this.owner;
                MainActivity mainActivity2 = (MainActivity) sheetViewFactory.host;
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                // The shared text comes from a string resource; createChooser makes the system
                // always show the app picker rather than a remembered default.
                intent.putExtra("android.intent.extra.TEXT", ((MainActivity) sheetViewFactory.host).getString(2131820725));
                mainActivity2.startActivity(Intent.createChooser(intent, "Share"));
                return Unit.INSTANCE;
            case 4:
                MainActivity mainActivity3 = (MainActivity) this.owner.host;
                Uri parse2 = Uri.parse("https://courses.example/");
                Preconditions.checkNotNullExpression(parse2, "parse(...)");
                mainActivity3.openExternal(parse2);
                return Unit.INSTANCE;
            case 5:
                MainActivity mainActivity4 = (MainActivity) this.owner.host;
                // Login state is cleared on the activity first, then written to the prefs, and
                // only after that is the logout page requested, so nothing reading either source
                // sees a signed-in user.
                mainActivity4.loggedIn = false;
                mainActivity4.admin = false;
                mainActivity4.userName = "";
                android.content.SharedPreferences.Editor editPrefs = mainActivity4.getPrefs().edit();
                editPrefs.putBoolean("loggedIn", false);
                editPrefs.putBoolean("admin", false);
                editPrefs.putString("name", "");
                // apply writes the prefs asynchronously, so the click does not wait on disk.
                editPrefs.apply();
                mainActivity4.setLoggedIn(false);
                mainActivity4.loadPath("logout.php");
                return Unit.INSTANCE;
            case 6:
                ((MainActivity) this.owner.host).loadPath("login.php");
                return Unit.INSTANCE;
            case 7:
                ((MainActivity) this.owner.host).setDarkMode(false);
                return Unit.INSTANCE;
            case 8:
                ((MainActivity) this.owner.host).setDarkMode(true);
                return Unit.INSTANCE;
            case 9:
                ((MainActivity) this.owner.host).loadPath("admin/");
                return Unit.INSTANCE;
            case 10:
                ((MainActivity) this.owner.host).loadPath("dashboard.php");
                return Unit.INSTANCE;
            case 11:
                ((MainActivity) this.owner.host).refreshPage();
                return Unit.INSTANCE;
            case 12:
                MainActivity mainActivity5 = (MainActivity) this.owner.host;
                WebView webView = mainActivity5.web;
                // As with the other WebView access, the throw null ends this branch so webView is
                // non-null below.
                if (webView == null) {
                    Preconditions.throwUninitialized("web");
                    throw null;
                }
                // Passing true also deletes the cached files on disk, not only the in-memory
                // cache; the refresh that follows then loads the page again.
                webView.clearCache(true);
                Toast.makeText(mainActivity5, "Cache cleared", Toast.LENGTH_SHORT).show();
                mainActivity5.refreshPage();
                return Unit.INSTANCE;
            case 13:
                MainActivity mainActivity6 = (MainActivity) this.owner.host;
                // These three return the loaded value itself rather than Unit.INSTANCE.
                return ResourcesCompat.getFont(mainActivity6, 2131230723);
            case 14:
                MainActivity mainActivity7 = (MainActivity) this.owner.host;
                return ResourcesCompat.getFont(mainActivity7, 2131230722);
            case 15:
                MainActivity mainActivity8 = (MainActivity) this.owner.host;
                return ResourcesCompat.getFont(mainActivity8, 2131230726);
            case 16:
                SettingsScreen sheetViewFactory2 = this.owner;
                // The contact sheet is built top to bottom: a small caps label, the large title, a
                // short accent rule, the description, then a card of three contact rows. The owner
                // wraps the result as a sheet.
                LinearLayout linearLayoutCreateContentLayout = sheetViewFactory2.createContentLayout();
                Typeface typeface = (Typeface) ((LazyValue) sheetViewFactory2.bodyFont).getValue();
                MainActivity mainActivity9 = (MainActivity) sheetViewFactory2.host;
                TextView textViewCreateTextView = sheetViewFactory2.createTextView("Talk to your tutor", typeface, 11.0f, mainActivity9.getPalette().accent);
                textViewCreateTextView.setLetterSpacing(0.18f);
                textViewCreateTextView.setAllCaps(true);
                linearLayoutCreateContentLayout.addView(textViewCreateTextView);
                TextView textViewCreateTextView2 = sheetViewFactory2.createTextView("Dr. J. Doe", (Typeface) ((LazyValue) sheetViewFactory2.titleFont).getValue(), 32.0f, mainActivity9.getPalette().ink);
                textViewCreateTextView2.setPadding(0, mainActivity9.dpToPx(6), 0, 0);
                linearLayoutCreateContentLayout.addView(textViewCreateTextView2);
                View view = new View(mainActivity9);
                view.setBackgroundColor(mainActivity9.getPalette().accent);
                // A bar 40 dp wide and 2 dp high in the accent colour separates the title from the
                // description, with 12 dp of margin above and below.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(mainActivity9.dpToPx(40), mainActivity9.dpToPx(2));
                layoutParams.topMargin = mainActivity9.dpToPx(12);
                layoutParams.bottomMargin = mainActivity9.dpToPx(12);
                linearLayoutCreateContentLayout.addView(view, layoutParams);
                TextView textViewCreateTextView3 = sheetViewFactory2.createTextView("Questions about enrolment, fees or your course? Reach out directly — replies are personal.", (Typeface) ((LazyValue) sheetViewFactory2.captionFont).getValue(), 14.0f, mainActivity9.getPalette().muted);
                textViewCreateTextView3.setLineSpacing(0.0f, 1.3f);
                linearLayoutCreateContentLayout.addView(textViewCreateTextView3);
                LinearLayout linearLayoutCreateCardLayout = sheetViewFactory2.createCardLayout();
                ViewGroup.LayoutParams layoutParams2 = linearLayoutCreateCardLayout.getLayoutParams();
                // The card may come back without LinearLayout params, so the margin is set only
                // when they are that type. The params passed to addView below replace them anyway
                // and carry their own 20 dp top margin.
                LinearLayout.LayoutParams layoutParams3 = layoutParams2 instanceof LinearLayout.LayoutParams ? (LinearLayout.LayoutParams) layoutParams2 : null;
                if (layoutParams3 != null) {
                    layoutParams3.topMargin = mainActivity9.dpToPx(20);
                }
                // Each row runs a new builder with the matching action index: 0 opens the
                // messaging link, 1 the dialer and 2 the fees page.
                linearLayoutCreateCardLayout.addView(sheetViewFactory2.createOptionRow(2131165332, "Message on WhatsApp", "+1 555 010 0123", false, new SettingsContentBuilder(sheetViewFactory2, 0)));
                linearLayoutCreateCardLayout.addView(sheetViewFactory2.createOptionRow(2131165352, "Call", "+1 555 010 0123", false, new SettingsContentBuilder(sheetViewFactory2, 1)));
                linearLayoutCreateCardLayout.addView(sheetViewFactory2.createOptionRow(2131165358, "Course fees & packages", "Essential · Standard · Premium", false, new SettingsContentBuilder(sheetViewFactory2, 2)));
                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the card fills the width and
                // takes its height from its rows.
                LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(-1, -2);
                layoutParams4.topMargin = mainActivity9.dpToPx(20);
                linearLayoutCreateContentLayout.addView(linearLayoutCreateCardLayout, layoutParams4);
                return sheetViewFactory2.wrapInSheet(linearLayoutCreateContentLayout);
            default:
                // The settings sheet: a profile header, the Appearance buttons, a theme grid, a
                // More card whose rows depend on the login and admin flags, and a version line.
                char initial;
                Character firstLetter;
                SettingsScreen sheetViewFactory3 = this.owner;
                LinearLayout linearLayoutCreateContentLayout2 = sheetViewFactory3.createContentLayout();
                MainActivity mainActivity11 = (MainActivity) sheetViewFactory3.host;
                LinearLayout linearLayout = new LinearLayout(mainActivity11);
                // Orientation 0 is horizontal, and gravity 16 centres the avatar and text column
                // vertically.
                linearLayout.setOrientation(0);
                linearLayout.setGravity(16);
                String str = mainActivity11.userName;
                // The avatar shows the first letter of the user's name
                int position = 0;
                // The loop takes the first letter anywhere in the name and skips digits, spaces
                // and symbols. If no letter is found, M is used. For example, a name of " 3rd
                // year" gives 'r', which becomes R after upper-casing.
                while (true) {
                    if (position >= str.length()) {
                        firstLetter = null;
                        break;
                    }
                    char charAt = str.charAt(position);
                    if (Character.isLetter(charAt)) {
                        firstLetter = charAt;
                        break;
                    }
                    position++;
                }
                if (firstLetter != null) {
                    initial = firstLetter.charValue();
                } else {
                    initial = 'M';
                }
                String strValueOf = String.valueOf(Character.toUpperCase(initial));
                TextView textView = new TextView(mainActivity11);
                textView.setText(strValueOf);
                textView.setTypeface((Typeface) ((LazyValue) sheetViewFactory3.titleFont).getValue());
                textView.setTextSize(26.0f);
                textView.setGravity(17);
                // The initial is drawn in a fixed colour on a 56 dp oval filled with the palette's
                // primaryVariant, centred by gravity 17.
                textView.setTextColor(Color.parseColor("#E6CF97"));
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setShape(GradientDrawable.OVAL);
                gradientDrawable.setColor(mainActivity11.getPalette().primaryVariant);
                textView.setBackground(gradientDrawable);
                LinearLayout.LayoutParams layoutParams5 = new LinearLayout.LayoutParams(mainActivity11.dpToPx(56), mainActivity11.dpToPx(56));
                linearLayout.addView(textView, layoutParams5);
                LinearLayout linearLayout2 = new LinearLayout(mainActivity11);
                linearLayout2.setOrientation(1);
                linearLayout2.setPadding(mainActivity11.dpToPx(16), 0, 0, 0);
                // A logged-in user with a blank name still gets a greeting instead of an empty
                // title.
                if (mainActivity11.loggedIn) {
                    String str2 = mainActivity11.userName;
                    if (StringUtils.isBlank(str2)) {
                        str2 = "Welcome back";
                    }
                    linearLayout2.addView(sheetViewFactory3.createTextView(str2, (Typeface) ((LazyValue) sheetViewFactory3.titleFont).getValue(), 24.0f, mainActivity11.getPalette().ink));
                } else {
                    linearLayout2.addView(sheetViewFactory3.createTextView("Welcome", (Typeface) ((LazyValue) sheetViewFactory3.titleFont).getValue(), 24.0f, mainActivity11.getPalette().ink));
                }
                String statusText;
                // admin is checked before loggedIn, so the administrator label wins whatever
                // loggedIn holds.
                if (mainActivity11.admin) {
                    statusText = "Signed in · Administrator";
                } else if (mainActivity11.loggedIn) {
                    statusText = "Signed in · Student";
                } else {
                    statusText = "Browsing as guest";
                }
                LazyValue captionFont = (LazyValue) sheetViewFactory3.captionFont;
                linearLayout2.addView(sheetViewFactory3.createTextView(statusText, (Typeface) captionFont.getValue(), 13.0f, mainActivity11.getPalette().muted));
                // Width 0 with weight 1 lets the text column take all the space left after the
                // avatar.
                linearLayout.addView(linearLayout2, new LinearLayout.LayoutParams(0, -2, 1.0f));
                linearLayoutCreateContentLayout2.addView(linearLayout);
                linearLayoutCreateContentLayout2.addView(sheetViewFactory3.createSectionHeader("Appearance"));
                LinearLayout linearLayout3 = new LinearLayout(mainActivity11);
                linearLayout3.setOrientation(0);
                // The palette's dark flag decides which of the two buttons is marked active; both
                // share the row equally at 48 dp high, with 10 dp between them.
                TextView textViewCreateActionButton = sheetViewFactory3.createActionButton("Light", !mainActivity11.getPalette().dark, new SettingsContentBuilder(sheetViewFactory3, 7));
                ViewGroup.MarginLayoutParams marginLayoutParams = new LinearLayout.LayoutParams(0, mainActivity11.dpToPx(48), 1.0f);
                marginLayoutParams.setMarginEnd(mainActivity11.dpToPx(10));
                linearLayout3.addView(textViewCreateActionButton, marginLayoutParams);
                linearLayout3.addView(sheetViewFactory3.createActionButton("Dark", mainActivity11.getPalette().dark, new SettingsContentBuilder(sheetViewFactory3, 8)), new LinearLayout.LayoutParams(0, mainActivity11.dpToPx(48), 1.0f));
                linearLayoutCreateContentLayout2.addView(linearLayout3);
                linearLayoutCreateContentLayout2.addView(sheetViewFactory3.createSectionHeader("Theme"));
                // Split the themes into rows of three
                List themes = ThemeCatalog.themes;
                Preconditions.checkNotNullParameter(themes, "<this>");
                ArrayList rows;
                // RandomAccess lists are read by index, and other lists go through chunked, which
                // yields the same rows. The row count rounds up: six themes give two full rows,
                // and seven would give three, the last holding one.
                if (themes instanceof RandomAccess) {
                    int size = themes.size();
                    int fullRows = size / 3;
                    int partialRow = size % 3 == 0 ? 0 : 1;
                    rows = new ArrayList<>(fullRows + partialRow);
                    // The start >= 0 test stops the loop if start + 3 overflows. For a size of 7,
                    // start takes the values 0, 3 and 6, and at 6 rowSize shrinks to 1.
                    for (int start = 0; start >= 0 && start < size; start += 3) {
                        int rowSize = size - start;
                        if (3 <= rowSize) {
                            rowSize = 3;
                        }
                        ArrayList row = new ArrayList<>(rowSize);
                        for (int offset = 0; offset < rowSize; offset++) {
                            row.add(themes.get(offset + start));
                        }
                        rows.add(row);
                    }
                } else {
                    rows = new ArrayList<>();
                    Iterator rowIterator = CollectionsKt.chunked(themes, 3).iterator();
                    while (rowIterator.hasNext()) {
                        rows.add((List) rowIterator.next());
                    }
                }
                Iterator it2 = rows.iterator();
                while (it2.hasNext()) {
                    Iterable row = (List) it2.next();
                    LinearLayout linearLayout4 = new LinearLayout(mainActivity11);
                    linearLayout4.setOrientation(0);
                    int count = 0;
                    for (Object next : row) {
                        int nextCount = count + 1;
                        // count is the tile's position within its row; the negative check catches
                        // counter overflow and cannot trigger for rows this short.
                        if (count < 0) {
                            throw new ArithmeticException("Index overflow has happened.");
                        }
                        SiteTheme siteTheme4 = (SiteTheme) next;
                        // A tile counts as selected when its key equals the palette theme. A
                        // selected tile gets a 2 dp outline in primary and the body font, and any
                        // other tile a 1 dp outline in the line colour and the caption font.
                        boolean selected = Preconditions.areEqual(siteTheme4.key, mainActivity11.getPalette().theme);
                        LinearLayout linearLayout5 = new LinearLayout(mainActivity11);
                        linearLayout5.setOrientation(1);
                        linearLayout5.setGravity(1);
                        linearLayout5.setPadding(mainActivity11.dpToPx(8), mainActivity11.dpToPx(14), mainActivity11.dpToPx(8), mainActivity11.dpToPx(12));
                        GradientDrawable gradientDrawable2 = new GradientDrawable();
                        gradientDrawable2.setCornerRadius(mainActivity11.dpToPx(16));
                        gradientDrawable2.setColor(mainActivity11.getPalette().background);
                        gradientDrawable2.setStroke(mainActivity11.dpToPx(selected ? 2 : 1), selected ? mainActivity11.getPalette().primary : mainActivity11.getPalette().line);
                        linearLayout5.setBackground(gradientDrawable2);
                        // The swatch is a 36 dp circle in one theme colour, with a 14 dp dot in
                        // the theme's accent pinned to its bottom end corner and inset 3 dp.
                        FrameLayout frameLayout = new FrameLayout(mainActivity11);
                        GradientDrawable gradientDrawable3 = new GradientDrawable();
                        gradientDrawable3.setShape(GradientDrawable.OVAL);
                        // parseColor rejects malformed strings with IllegalArgumentException;
                        // every catalog colour is in #RRGGBB form.
                        gradientDrawable3.setColor(Color.parseColor(siteTheme4.deep));
                        frameLayout.setBackground(gradientDrawable3);
                        View view2 = new View(mainActivity11);
                        GradientDrawable gradientDrawable4 = new GradientDrawable();
                        gradientDrawable4.setShape(GradientDrawable.OVAL);
                        gradientDrawable4.setColor(Color.parseColor(siteTheme4.accent));
                        view2.setBackground(gradientDrawable4);
                        FrameLayout.LayoutParams layoutParams6 = new FrameLayout.LayoutParams(mainActivity11.dpToPx(14), mainActivity11.dpToPx(14), 8388693);
                        layoutParams6.setMargins(0, 0, mainActivity11.dpToPx(3), mainActivity11.dpToPx(3));
                        frameLayout.addView(view2, layoutParams6);
                        linearLayout5.addView(frameLayout, new LinearLayout.LayoutParams(mainActivity11.dpToPx(36), mainActivity11.dpToPx(36)));
                        Typeface typeface2 = selected ? (Typeface) ((LazyValue) sheetViewFactory3.bodyFont).getValue() : (Typeface) captionFont.getValue();
                        Palette palette = mainActivity11.getPalette();
                        TextView textViewCreateTextView4 = sheetViewFactory3.createTextView(siteTheme4.label, typeface2, 12.0f, palette.ink);
                        textViewCreateTextView4.setGravity(17);
                        textViewCreateTextView4.setPadding(0, mainActivity11.dpToPx(8), 0, 0);
                        textViewCreateTextView4.setMaxLines(1);
                        linearLayout5.addView(textViewCreateTextView4);
                        sheetViewFactory3.setRippleForeground(linearLayout5);
                        // Kind 1 makes the listener write this theme's key into the page instead
                        // of running an action.
                        linearLayout5.setOnClickListener(new ActionClickListener(sheetViewFactory3, siteTheme4, 1));
                        LinearLayout.LayoutParams layoutParams7 = new LinearLayout.LayoutParams(0, -2, 1.0f);
                        // Only the first two tiles in a row get an end margin, so in a full row
                        // the third sits flush with the edge.
                        if (count < 2) {
                            layoutParams7.setMarginEnd(mainActivity11.dpToPx(10));
                        }
                        layoutParams7.bottomMargin = mainActivity11.dpToPx(10);
                        linearLayout4.addView(linearLayout5, layoutParams7);
                        count = nextCount;
                    }
                    linearLayoutCreateContentLayout2.addView(linearLayout4);
                }
                linearLayoutCreateContentLayout2.addView(sheetViewFactory3.createSectionHeader("More"));
                LinearLayout linearLayoutCreateCardLayout2 = sheetViewFactory3.createCardLayout();
                // Admin panel appears only for admins and My courses only when logged in. Refresh,
                // Clear cache, Share and Open in browser always appear, and the last row switches
                // between Sign out and Sign in.
                if (mainActivity11.admin) {
                    linearLayoutCreateCardLayout2.addView(sheetViewFactory3.createOptionRow(2131165357, "Admin panel", "Users, questions, reports", false, new SettingsContentBuilder(sheetViewFactory3, 9)));
                }
                if (mainActivity11.loggedIn) {
                    linearLayoutCreateCardLayout2.addView(sheetViewFactory3.createOptionRow(2131165354, "My courses", "Continue where you left off", false, new SettingsContentBuilder(sheetViewFactory3, 10)));
                }
                linearLayoutCreateCardLayout2.addView(sheetViewFactory3.createOptionRow(2131165353, "Refresh page", null, false, new SettingsContentBuilder(sheetViewFactory3, 11)));
                linearLayoutCreateCardLayout2.addView(sheetViewFactory3.createOptionRow(2131165336, "Clear cache", "Free up space and fetch the latest", false, new SettingsContentBuilder(sheetViewFactory3, 12)));
                linearLayoutCreateCardLayout2.addView(sheetViewFactory3.createOptionRow(2131165356, "Share Study Hub", "Invite a colleague", false, new SettingsContentBuilder(sheetViewFactory3, 3)));
                linearLayoutCreateCardLayout2.addView(sheetViewFactory3.createOptionRow(2131165349, "Open in browser", "courses.example", false, new SettingsContentBuilder(sheetViewFactory3, 4)));
                if (mainActivity11.loggedIn) {
                    linearLayoutCreateCardLayout2.addView(sheetViewFactory3.createOptionRow(2131165341, "Sign out", null, true, new SettingsContentBuilder(sheetViewFactory3, 5)));
                } else {
                    linearLayoutCreateCardLayout2.addView(sheetViewFactory3.createOptionRow(2131165340, "Sign in", "Access your courses", false, new SettingsContentBuilder(sheetViewFactory3, 6)));
                }
                linearLayoutCreateContentLayout2.addView(linearLayoutCreateCardLayout2);
                // The footer is centred with gravity 17 and spans the full width through its
                // MATCH_PARENT params.
                TextView textViewCreateTextView6 = sheetViewFactory3.createTextView("Study Hub Courses · v1.0.0", (Typeface) captionFont.getValue(), 12.0f, mainActivity11.getPalette().muted);
                textViewCreateTextView6.setGravity(17);
                textViewCreateTextView6.setPadding(0, mainActivity11.dpToPx(20), 0, mainActivity11.dpToPx(4));
                linearLayoutCreateContentLayout2.addView(textViewCreateTextView6, new LinearLayout.LayoutParams(-1, -2));
                // The owner wraps the finished content as a sheet, and that result is what invoke
                // returns for this index.
                return sheetViewFactory3.wrapInSheet(linearLayoutCreateContentLayout2);
        }
    }
}
