#!/bin/sh
# Starts the app under Robolectric (the host) against the stand-in server. Commands are read on
# standard input: tap <id> | type <id> <text> | row <list-id> <n> | touch <id> <x> <y> | back | wait <ms> | pick <file> | restart | shot <file.png> | screen | quit
# Arguments are Java options, e.g. -Dstandin.wechat=<nickname>: WeChat installed, signed in as that user.
cd "$(dirname "$0")"
mvn -q -B test-compile dependency:build-classpath -Dmdep.includeScope=test -Dmdep.outputFile=target/test-classpath.txt </dev/null >&2 || exit 1
exec java -Drobolectric.usePreinstrumentedJars=false "$@" \
  -cp "target/test-classes:target/classes:$(cat target/test-classpath.txt)" standin.Start
