/*
 * Turns filter-list lines into Room rows and matches request addresses against them. parse strips
 * the exception prefix and pulls domain= options into the two domain lists. It then drops
 * regular-expression rules, records a trailing end anchor, and stores the pattern in one of three
 * fields chosen by its leading anchor. matches applies the page-host checks first, then tries the
 * pattern only where its anchor allows. matchAt walks the pattern recursively, with "*" trying
 * every split and "^" taking a separator or the end.
 */
package com.drasavik.downloadvideos.browser.adblock;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.Objects;

/**
 * One request-blocking rule of an Adblock Plus style filter list (EasyList). Exactly one of
 * startsWith ("|pattern"), startWithDomain ("||pattern") and contains (a plain pattern) is set. In a
 * pattern "*" matches any text and "^" a separator character or the end of the address.
 * domains and excludedDomains hold the rule's "$domain=" option, split by "|"; they are matched
 * against the host of the page that makes the request.
 */
@Entity
public class AdFilter {
    /**
     * Room fills this in on insert while it is still 0.
     */
    @PrimaryKey(autoGenerate = true)
    public int uid;

    /**
     * Holds the whole trimmed line, including any "@@" prefix and "$" options; equals and hashCode
     * both use it.
     */
    @ColumnInfo(name = "filter_str")
    public String filterStr;

    @ColumnInfo(name = "starts_with")
    public String startsWith;

    @ColumnInfo(name = "start_with_domain")
    public String startWithDomain;

    @ColumnInfo(name = "contains")
    public String contains;

    // The pattern ended in "|": it must match up to the end of the address.
    @ColumnInfo(name = "ends_with_last")
    public boolean endsWithLast;

    // An "@@" rule: a matching request is let through whatever else matches it.
    @ColumnInfo(name = "is_exception")
    public boolean isException;

    @ColumnInfo(name = "domains")
    public String domains;

    @ColumnInfo(name = "excluded_domains")
    public String excludedDomains;

    /**
     * Parses one line of a filter list. Comments, the header, element-hiding rules, regular
     * expressions and rules with no pattern give null.
     */
    public static AdFilter parse(String line) {
        String rule = line.trim();
        // These tests run on the whole line, so a pattern that itself contains "##" or another of
        // these markers is dropped too.
        if (rule.isEmpty() || rule.startsWith("!") || rule.startsWith("[") || rule.contains("##")
                || rule.contains("#@#") || rule.contains("#?#") || rule.contains("#$#")) {
            return null;
        }
        AdFilter filter = new AdFilter();
        filter.filterStr = rule;
        // filterStr keeps the "@@" prefix; only the working copy loses it.
        if (rule.startsWith("@@")) {
            filter.isException = true;
            rule = rule.substring(2);
        }
        // The last "$" begins the options. For example, "/ads$script,domain=a.com|~b.a.com" keeps
        // "/ads" as the pattern.
        int options = rule.lastIndexOf('$');
        if (options >= 0) {
            StringBuilder domains = new StringBuilder();
            StringBuilder excluded = new StringBuilder();
            // Only domain= is read. Other options such as script are skipped and don't narrow the
            // match.
            for (String option : rule.substring(options + 1).split(",")) {
                if (!option.startsWith("domain=")) {
                    continue;
                }
                // substring(7) skips "domain=". For "a.com|~b.a.com" this gives domains "a.com"
                // and, with the "~" removed, excludedDomains "b.a.com".
                for (String domain : option.substring(7).split("\\|")) {
                    StringBuilder list = domain.startsWith("~") ? excluded : domains;
                    // A "|" is added only between entries, so neither stored list starts with a
                    // separator.
                    list.append(list.length() == 0 ? "" : "|").append(domain.startsWith("~") ? domain.substring(1) : domain);
                }
            }
            // Empty lists become null, which matches() reads as no domain restriction.
            filter.domains = domains.length() == 0 ? null : domains.toString();
            filter.excludedDomains = excluded.length() == 0 ? null : excluded.toString();
            rule = rule.substring(0, options);
        }
        // "/.../" marks a regular expression. This test runs after the options are cut off, and
        // the length check keeps a lone "/" as a plain pattern.
        if (rule.length() > 1 && rule.startsWith("/") && rule.endsWith("/")) {
            return null;
        }
        if (rule.endsWith("|") && !rule.equals("|") && !rule.equals("||")) {
            filter.endsWithLast = true;
            rule = rule.substring(0, rule.length() - 1);
        }
        if (rule.startsWith("||")) {
            filter.startWithDomain = rule.substring(2);
        } else if (rule.startsWith("|")) {
            filter.startsWith = rule.substring(1);
        } else {
            filter.contains = rule;
        }
        // Rules made only of anchors and stars, such as "*" or "||*", would match every address
        // and are dropped.
        String pattern = rule.replace("|", "").replace("*", "");
        return pattern.isEmpty() ? null : filter;
    }

    /** Whether this rule applies to a request for url made by a page on pageHost. */
    public boolean matches(String url, String pageHost) {
        // When domains is set, a page host outside it, or a null host, means the rule doesn't
        // apply.
        if (domains != null && !hostIn(pageHost, domains)) {
            return false;
        }
        if (excludedDomains != null && hostIn(pageHost, excludedDomains)) {
            return false;
        }
        if (startsWith != null) {
            // A single "|" anchors at index 0 of the full address, scheme included.
            return matchAt(startsWith, 0, url, 0);
        }
        if (startWithDomain != null) {
            // Anchored at the start of the host or of any of its sub-domain labels.
            int start = url.indexOf("://");
            // When there is no scheme, the host is taken to start at index 0.
            start = start < 0 ? 0 : start + 3;
            for (int i = start; i < url.length() && "/?#:".indexOf(url.charAt(i)) < 0; i++) {
                if ((i == start || url.charAt(i - 1) == '.') && matchAt(startWithDomain, 0, url, i)) {
                    return true;
                }
            }
            return false;
        }
        // Only the places where the pattern's leading literal text occurs are tried.
        int literal = 0;
        // The head is the text before the first "*" or "^"; for example, "ad*.js" gives "ad".
        while (literal < contains.length() && contains.charAt(literal) != '*' && contains.charAt(literal) != '^') {
            literal++;
        }
        // Both sides are lowercased, so the search ignores case just as matchAt does.
        String head = contains.substring(0, literal).toLowerCase();
        String lowerUrl = url.toLowerCase();
        for (int i = lowerUrl.indexOf(head); i >= 0; i = lowerUrl.indexOf(head, i + 1)) {
            if (matchAt(contains, 0, url, i)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Compares the pattern from p with the url from u, ignoring case one character at a time. A
     * "^" at the very end of the url matches nothing, and u-- cancels the loop's u++. Example:
     * "ad^" against "x/ad" from u=2 matches "a" and "d", then "^" at u=4, the length, keeps u at
     * 4. The pattern is used up, so the result is true unless endsWithLast asks for more.
     */
    private boolean matchAt(String pattern, int p, String url, int u) {
        for (; p < pattern.length(); p++, u++) {
            char c = pattern.charAt(p);
            if (c == '*') {
                // next goes up to url.length() inclusive, so "*" may also match an empty
                // remainder.
                for (int next = u; next <= url.length(); next++) {
                    if (matchAt(pattern, p + 1, url, next)) {
                        return true;
                    }
                }
                return false;
            }
            if (c == '^' && u == url.length()) {
                u--;
            } else if (u >= url.length()) {
                return false;
            } else if (c == '^' ? !isSeparator(url.charAt(u)) : Character.toLowerCase(c) != Character.toLowerCase(url.charAt(u))) {
                return false;
            }
        }
        return !endsWithLast || u == url.length();
    }

    private static boolean isSeparator(char c) {
        // Letters, digits and "_", "-", "." and "%" belong to an address token. Anything else,
        // such as "/", "?", "=" or "&", counts as a separator.
        return !Character.isLetterOrDigit(c) && "_-.%".indexOf(c) < 0;
    }

    private static boolean hostIn(String host, String domainList) {
        if (host == null) {
            return false;
        }
        for (String domain : domainList.split("\\|")) {
            // Matches the whole host or a sub-domain of it. Thanks to the added dot, "a.com"
            // covers "x.a.com" but not "xa.com".
            if (host.equals(domain) || host.endsWith("." + domain)) {
                return true;
            }
        }
        return false;
    }

    // Two rows are equal when they hold the same rule; uid is only the row's place in the table.
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof AdFilter)) {
            return false;
        }
        AdFilter other = (AdFilter) o;
        return endsWithLast == other.endsWithLast && isException == other.isException
                && Objects.equals(filterStr, other.filterStr) && Objects.equals(startsWith, other.startsWith)
                && Objects.equals(startWithDomain, other.startWithDomain) && Objects.equals(contains, other.contains)
                && Objects.equals(domains, other.domains) && Objects.equals(excludedDomains, other.excludedDomains);
    }

    @Override
    public int hashCode() {
        // Uses only fields that equals also compares, so equal rows always share a hash.
        return Objects.hash(filterStr, isException);
    }
}
