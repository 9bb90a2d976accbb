package model;

import java.util.Set;

/**
 * What the rows are filtered by. A null set or string means no restriction on that criterion;
 * filterStringType is one of the IntrinsicWrapper type constants.
 */
public class Filter {
	/**
	 * The sets are held as given, not copied, so a later change by the caller shows in this
	 * filter.
	 */
	private Set<String> techs;
	private Set<String> categories;
	private String filterString;
	private int filterStringType;

	public Filter(Set<String> techs, Set<String> categories, String filterString, int filterStringType) {
		this.techs = techs;
		this.categories = categories;
		this.filterString = filterString;
		this.filterStringType = filterStringType;
	}

	public Set<String> getTechs() {
		return techs;
	}

	public Set<String> getCategories() {
		return categories;
	}

	public String getFilterString() {
		return filterString;
	}

	public int getFilterStringType() {
		return filterStringType;
	}
}
