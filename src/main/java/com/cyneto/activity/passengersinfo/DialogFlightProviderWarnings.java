/*
 * Shows flight fare rules in a dialog-style activity as a two-level expandable list. onCreate uses
 * the rules cached in AppSession, or requests them through FlightRulesService with parameters
 * built from the session's price detail and the selected brand price keys; onRulesLoaded then
 * rereads the session and calls showRules. showRules flattens the sections of every flight into
 * one list of header-to-text maps plus one header array per flight, and RuleSectionAdapter cuts
 * each flight's slice back out by summing the lengths of the earlier arrays. RuleTextAdapter shows
 * a section's text as plain text, or in a WebView when it looks like HTML.
 */
package com.cyneto.activity.passengersinfo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cyneto.R;
import com.cyneto.base.BaseActivity;
import com.cyneto.models.flight.FlightSelectedBrandsModel;
import com.cyneto.service.models.flightPriceDetail.FareRuleSectionType;
import com.cyneto.service.models.flightPriceDetail.FlightPriceDetailResponseModel;
import com.cyneto.service.models.flightPriceDetail.FlightRuleModel;
import com.cyneto.util.general.DeviceUtils;
import com.cyneto.util.stringUtils.StringUtils;
import com.crashlytics.android.Crashlytics;

import app.core.managers.AppSession;
import app.core.managers.FlightBookingManager;
import app.core.network.requests.FlightRulesService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class DialogFlightProviderWarnings extends BaseActivity {

	public ExpandableListView rulesListView;
	public ProgressBar progressBar;
	/**
	 * Shared by onCreate, showRules and onRulesLoaded; showRules reads only this field, so it must
	 * be refreshed from the session before each call.
	 */
	public List<FlightRuleModel> rules;

	@Override
	public int getLayoutId() {
		return R.layout.dialog_flight_providerwarnings;
	}

	@Override
	public boolean isDrawerEnabled() {
		return false;
	}

	@Override
	public String getScreenTitle() {
		return "";
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A recreated activity closes instead of restoring, so the rule list never has to survive
		// a configuration change.
		if (savedInstanceState != null) {
			finish();
			return;
		}

		// Phones fill the whole screen, while tablets get a dialog size from setDialogSize based
		// on the current orientation.
		if (!DeviceUtils.isTablet(getApplicationContext())) {
			getWindow().setLayout(android.view.ViewGroup.LayoutParams.FILL_PARENT, android.view.ViewGroup.LayoutParams.FILL_PARENT);
		} else {
			int orientation = getResources().getConfiguration().orientation;
			setDialogSize(orientation, 4);
		}

		progressBar = findViewById(R.id.pb_flightRules);
		rules = AppSession.getInstance().getFlightRules();

		// An empty cached list is treated like a missing one and triggers a network request.
		if (rules != null && rules.size() > 0) {
			showRules();
		} else {
			requestRules();
		}

		findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				finish();
			}
		});

	}

	/**
	 * Returns form data of the shape params=<url-encoded JSON> holding guid and multiProvider,
	 * plus each selected price key that is non-empty; with no brand selection only the first two
	 * are sent. A JSONException leaves the result as the empty string. A price detail must be
	 * present in the session.
	 */
	public final String buildRequestParams() {
		String formData = "";
		JSONObject params = new JSONObject();
		FlightPriceDetailResponseModel flightDetail = AppSession.getInstance().getFlightPriceDetail();
		FlightSelectedBrandsModel brands = FlightBookingManager.getInstance().getUserSelection().getFlightSelectedBrandsModel();
		try {
			params.put("guid", flightDetail.getGuid());
			params.put("multiProvider", flightDetail.isMultiprovider());
			if (brands != null) {
				if (!StringUtils.isNullOrEmpty(brands.getSelectedDeparturePriceKey())) {
					params.put("departureApplicablePriceKey", brands.getSelectedDeparturePriceKey());
				}
				if (!StringUtils.isNullOrEmpty(brands.getSelectedReturnPriceKey())) {
					params.put("returnApplicablePriceKey", brands.getSelectedReturnPriceKey());
				}
			}

			formData += "params=" + StringUtils.encodeUrl(params.toString());
		} catch (JSONException e) {
			e.printStackTrace();
			Crashlytics.logException(e);
		}
		return formData;
	}

	// ----------------------------------------------------//
	// FLIGHT RULES
	// ----------------------------------------------------//

	public final void requestRules() {
		// The bar stays visible until onRulesLoaded hides it.
		progressBar.setVisibility(View.VISIBLE);
		FlightRulesService service = new FlightRulesService(getApplicationContext(), this);
		service.requestFlightRules(buildRequestParams());
	}

	public final void showRules() {
		if (rules != null && rules.size() > 0) {
			ArrayList<String> text = new ArrayList<String>();
			List<String[]> titleList = new ArrayList<String[]>();
			List<LinkedHashMap<String, String>> ruleSectionList = new ArrayList<LinkedHashMap<String, String>>();

			// Each rule becomes one top-level title, for example AAA-BBB  -  123 followed by the
			// departure date on a second line, or an empty second line when there is no date.
			for (FlightRuleModel rule : rules) {
				String route = rule.getDepartureAirport() + "-" + rule.getArrivalAirport() + "  -  " + rule.getFlightNumber() + ""
						+ "\n" + (rule.getDepartureDate() != null ? rule.getDepartureDate() : "");
				text.add(route);

				String sectionHeaders[] = new String[0];
				if (rule.getFareRuleSections() != null) {
					// The first pass counts only the sections that have rules, so the header array
					// is sized exactly and holds no null slots.
					int count = 0;
					for (FareRuleSectionType section : rule.getFareRuleSections()) {
						if (section.getRules() != null)
							count++;
					}
					sectionHeaders = new String[count];
					int i = 0;
					for (FareRuleSectionType section : rule.getFareRuleSections()) {
						if (section.getRules() != null) {
							// get rules headers
							if (section.getName() != null)
								sectionHeaders[i] = (section.getCode() != null ? section.getCode() + " " : "") + section.getName();
							else
								sectionHeaders[i] = "";

							// get rules text
							LinkedHashMap<String, String> row = new LinkedHashMap<String, String>();
							String content = "";

							// Each rule line ends with a newline, so rules A and B give "A\nB\n".
							for (int k = 0; k < section.getRules().size(); k++)
								content += section.getRules().get(k) + "\n";

							// Each map holds one entry, so sections with the same header do not
							// overwrite each other.
							row.put(sectionHeaders[i], content);
							ruleSectionList.add(row);
							// The index advances only for sections with rules, so each header stays
							// in the slot matching its rule map.
							i++;
						}
					}

				}
				// An array is added for every flight, even an empty one, so titleList indices stay
				// aligned with the titles in text, which RuleSectionAdapter relies on when it
				// indexes by group position.
				titleList.add(sectionHeaders);

			}

			// When no flight has any section with rules, the list view is left without an adapter.
			if (text.size() > 0 && titleList.size() > 0 && ruleSectionList.size() > 0) {

				RuleSectionAdapter adapter = new RuleSectionAdapter(text, titleList, ruleSectionList);
				rulesListView = findViewById(R.id.exp_listview_rules);
				rulesListView.setAdapter(adapter);
				rulesListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
					// Keeps only one flight expanded at a time; the first expansion collapses
					// position -1.
					int lastExpanded = -1;

					public void onGroupExpand(int groupPosition) {
						if (groupPosition != lastExpanded)
							rulesListView.collapseGroup(lastExpanded);
						lastExpanded = groupPosition;
					}
				});
				// The first flight starts expanded.
				rulesListView.expandGroup(0);
			}

		}
	}

	// ----------------------------------------------------//
	// ADAPTERS
	// ----------------------------------------------------//

	@SuppressLint("SetJavaScriptEnabled")
	public final void configureWebView(WebView webView) {
		// Overview mode with a wide viewport and an initial scale of 1 fits the page to the width;
		// pinch zoom works while the zoom buttons stay hidden.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDefaultTextEncodingName("utf-8");
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setDisplayZoomControls(false);
		webView.setInitialScale(1);
	}

	// renders rule texts and inflate descriptions
	public class RuleTextAdapter extends BaseExpandableListAdapter {

		/**
		 * Holds one section header per group, matched by index to the map at the same position in
		 * ruleMaps.
		 */
		public String[] sectionTitles;
		public List<LinkedHashMap<String, String>> ruleMaps;
		public LayoutInflater inflater;

		public RuleTextAdapter(String[] groups, List<LinkedHashMap<String, String>> rules) {
			this.ruleMaps = rules;
			this.sectionTitles = groups;
			inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		public Object getChild(int groupPosition, int childPosition) {
			return ruleMaps.get(groupPosition);
		}

		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		/**
		 * Every section shows exactly one child, which holds all of its text.
		 */
		public int getChildrenCount(int groupPosition) {

			return 1;
		}

		public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
			// A new view is inflated on every call, and convertView is never reused.
			convertView = inflater.inflate(R.layout.listitem_expandable_child, null);
			TextView textView = convertView.findViewById(R.id.tv_child);
			WebView webView = convertView.findViewById(R.id.webViewChild);
			// join all rule texts of this group
			HashMap<String, String> map = ruleMaps.get(groupPosition);
			// Maps built by showRules have one key each, but the loop joins every value in
			// insertion order.
			Set<String> keys = map.keySet();

			String content = "";
			for (String key : keys) {
				content += map.get(key);
			}

			// if it is a html content or a table
			if (content.contains("<table") || content.contains("<p>")) {
				// Text containing "<table" or "<p>" is trimmed and put in place of the #html#
				// placeholder, then shown in the WebView with the TextView hidden.
				String html = getHtmlTemplate().replace("#html#", content.trim());
				configureWebView(webView);
				webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
				textView.setVisibility(View.GONE);
				webView.setVisibility(View.VISIBLE);
			} else {
				textView.setText(content);
				textView.setVisibility(View.VISIBLE);
				webView.setVisibility(View.GONE);
			}

			return convertView;
		}

		public Object getGroup(int groupPosition) {
			return sectionTitles[groupPosition];
		}

		public int getGroupCount() {
			return sectionTitles.length;
		}

		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
			convertView = inflater.inflate(R.layout.listitem_how_to_use_group, null);
			TextView textView = convertView.findViewById(R.id.tvGroup);
			textView.setText(getGroup(groupPosition).toString());
			return convertView;
		}

		public boolean hasStableIds() {
			return true;
		}

		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}

	}

	// to prevent scrollable expandable listview on scrollable expandable
	// listview
	public class SecondLevelExpandableListView extends ExpandableListView {

		public SecondLevelExpandableListView(Context context) {
			super(context);
		}

		@Override
		public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			// The large AT_MOST height lets the nested list measure its full content instead of
			// being clipped to one row inside the outer list.
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(999999, MeasureSpec.AT_MOST);
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	public class RuleSectionAdapter extends BaseExpandableListAdapter {

		public ArrayList<String> sectionTitles;
		public List<String[]> sectionRules;
		public List<LinkedHashMap<String, String>> ruleMaps;
		public LayoutInflater inflater;

		public RuleSectionAdapter(ArrayList<String> groups, List<String[]> children, List<LinkedHashMap<String, String>> rules) {
			this.sectionTitles = groups;
			this.sectionRules = children;
			this.ruleMaps = rules;
			inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		/**
		 * Holds no data; getChildView builds the whole child from the group position.
		 */
		public Object getChild(int groupPosition, int childPosition) {
			return childPosition;
		}

		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		public int getChildrenCount(int groupPosition) {
			return 1;
		}

		public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

			// adapter for textual part, second level expandable listview
			final SecondLevelExpandableListView listView = new SecondLevelExpandableListView(getApplicationContext());
			String groups[] = sectionRules.get(groupPosition);
			int offset = 0;
			// Sums the section counts of the earlier flights. With counts 2, 0 and 3, group 2 gets
			// offset 2 and sublist(2, 5).
			for (int j = 0; j < groupPosition; j++)
				offset += sectionRules.get(j).length;
			List<LinkedHashMap<String, String>> flightMaps = ruleMaps.subList(offset, offset + groups.length);
			listView.setAdapter(new RuleTextAdapter(groups, flightMaps));
			// A flight with a single section opens it automatically.
			if (flightMaps.size() == 1)
				listView.expandGroup(0);
			listView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
				int lastExpanded = -1;

				@Override
				public void onGroupExpand(int groupPosition) {
					if (groupPosition != lastExpanded)
						listView.collapseGroup(lastExpanded);
					lastExpanded = groupPosition;
					// When the expanded section is the last visible row, the list scrolls 100
					// pixels so more of its content comes into view.
					if (listView.getLastVisiblePosition() != 0 && listView.getLastVisiblePosition() == groupPosition)
						listView.scrollBy(0, 100);
				}
			});
			return listView;
		}

		public Object getGroup(int groupPosition) {
			return groupPosition;
		}

		public int getGroupCount() {
			return sectionTitles.size();
		}

		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
			convertView = inflater.inflate(R.layout.listitem_flight_provider_warnings_section_header, parent, false);
			TextView textView = convertView.findViewById(R.id.tv_sectionTitle);
			// Titles come from the route strings built in showRules, one per flight.
			textView.setText(sectionTitles.get(groupPosition));
			return convertView;
		}

		public boolean hasStableIds() {
			return true;
		}

		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}

	}

	/**
	 * The viewport meta tag lets the user zoom the page, and #html# marks where getChildView
	 * inserts the section text.
	 */
	public final String getHtmlTemplate() {
		String htmlTemplate = "<html> <head> \n" + " <meta name=\"viewport\" content=\"width=device-width, user-scalable=yes\" />"
				+ " </head> \n" + "<body>#html#</body> </html>";
		return htmlTemplate;
	}

	public void onRulesLoaded(boolean result) {
		// The bar is hidden on both success and failure.
		progressBar.setVisibility(View.GONE);
		if (result) {
			// The rules are reread from the session because the request result is reported only as
			// a boolean.
			rules = AppSession.getInstance().getFlightRules();
			showRules();
		} else {
			// On failure a general no-result warning is shown, and the rule list stays empty.
			showAlert(getResources().getString(R.string.warning_general_no_result), true);
		}

	}

}
