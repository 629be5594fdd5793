package app.browser.rule;

// A rule for pages the browser will not load.
public class ForbidRule {
}
