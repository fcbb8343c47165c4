package com.priribex.vo;

/**
 * Something the user follows or may follow: its id, type ("BIZ", "MALL", "C1", "C2") and name.
 * Two items are equal when their ids are, whatever their types.
 */
public class AttentionItem {

	private String id;
	private String type;
	private String name;

	public AttentionItem() {
	}

	public AttentionItem(String id, String type) {
		this.id = id;
		this.type = type;
	}

	public AttentionItem(String name, String type, String id) {
		this(id, type);
		this.name = name;
	}

	public String getId() { return id; }
	public void setId(String id) { this.id = id; }
	public String getType() { return type; }
	public void setType(String type) { this.type = type; }
	public String getName() { return name; }

	/** The followed bizcard, store, or first- or second-level category: the item's id. */
	public String getBid() { return id; }
	public String getCsid() { return id; }
	public String getC1Id() { return id; }
	public String getC2Id() { return id; }

	@Override
	public boolean equals(Object o) {
		return o instanceof AttentionItem && id != null && id.equals(((AttentionItem) o).id);
	}

	@Override
	public int hashCode() {
		return id == null ? 0 : id.hashCode();
	}
}
