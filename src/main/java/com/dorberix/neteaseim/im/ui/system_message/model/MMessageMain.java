/*
 * Plain data holder for one message-center entry, with a getter and setter per field and no other
 * logic. The order list adapter reads its title and image_uri directly and passes extra on to be
 * parsed into MMessageOrderExtra.
 */
package com.dorberix.neteaseim.im.ui.system_message.model;

public class MMessageMain {

	/**
	 * A primitive long that defaults to 0 when unset, whereas server_time below is kept as text.
	 */
	private long msg_time;
	private String type;
	private String title;
	private String content;
	private boolean is_hide;
	private String image_uri;
	private String server_time;
	private String push_content;
	/**
	 * JSON text holding type-specific details; for order messages the adapter parses it into
	 * MMessageOrderExtra, and a failed parse leaves an empty extra object rather than an error.
	 */
	private String extra;

	public long getMsg_time() {
		return msg_time;
	}

	public void setMsg_time(long msg_time) {
		this.msg_time = msg_time;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public boolean isIs_hide() {
		return is_hide;
	}

	public void setIs_hide(boolean is_hide) {
		this.is_hide = is_hide;
	}

	public String getImage_uri() {
		return image_uri;
	}

	public void setImage_uri(String image_uri) {
		this.image_uri = image_uri;
	}

	public String getServer_time() {
		return server_time;
	}

	public void setServer_time(String server_time) {
		this.server_time = server_time;
	}

	public String getPush_content() {
		return push_content;
	}

	public void setPush_content(String push_content) {
		this.push_content = push_content;
	}

	public String getExtra() {
		return extra;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

}
