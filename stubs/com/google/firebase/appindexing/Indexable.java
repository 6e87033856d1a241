package com.google.firebase.appindexing;

/**
 * Stand-in for Firebase App Indexing's indexable page, which is not served here: its name, url
 * and description.
 */
public class Indexable {
	final String name;
	final String url;
	final String description;

	private Indexable(Builder builder) {
		name = builder.name;
		url = builder.url;
		description = builder.description;
	}

	public static class Builder {
		private String name;
		private String url;
		private String description;

		public Builder setName(String name) {
			this.name = name;
			return this;
		}

		public Builder setUrl(String url) {
			this.url = url;
			return this;
		}

		public Builder setDescription(String description) {
			this.description = description;
			return this;
		}

		public Indexable build() {
			return new Indexable(this);
		}
	}
}
