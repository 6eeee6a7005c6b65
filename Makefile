SRC = src/main/java/com/brilatia/Sultan
RES = $(shell find src/main/res -type f)

all: target/classes target/resources.ap_

target/classes: $(SRC)/*.java
	mkdir -p $@ && javac -d $@ $^

# Each resource keeps the id that R.java gives it.
target/resources.ap_: $(SRC)/R.java src/main/AndroidManifest.xml $(RES)
	mkdir -p target/ids/values target/gen
	awk '/static final class/{t=$$5} / int /{n=$$4; if(t=="style")gsub("_",".",n); s=s "<public type=\"" t "\" name=\"" n "\" id=\"" substr($$6,1,10) "\"/>"} END{print "<resources>" s "</resources>"}' $< > target/ids/values/public.xml
	aapt package -f -M src/main/AndroidManifest.xml -S src/main/res -S target/ids --auto-add-overlay -I /usr/share/android-framework-res/framework-res.apk -J target/gen -F $@

test: all
	mkdir -p target/test-classes
	javac -d target/test-classes -cp target/classes:/usr/share/java/junit4.jar src/test/java/com/brilatia/Sultan/*.java
	java -cp target/test-classes:target/classes:/usr/share/java/junit4.jar org.junit.runner.JUnitCore com.brilatia.Sultan.PackageTest

.PHONY: all test
